// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk.core.bean;

/** What a charge is for; commodityPrice is a whole amount in the currency given. */
public class LdGamePayInfo {
    public String tradeName;
    public String cpOrderId;
    public String productId;
    public String cpUserId;
    public String currencyType;
    public long commodityPrice;
    public String transparentParams;

    /** Null when the charge can be shown, else what is missing or wrong. */
    public String checkError() {
        if (cpOrderId == null || cpOrderId.isEmpty()) {
            return "cpOrderId is empty";
        }
        if (productId == null || productId.isEmpty()) {
            return "productId is empty";
        }
        if (cpUserId == null || cpUserId.isEmpty()) {
            return "cpUserId is empty";
        }
        if (commodityPrice <= 0) {
            return "commodityPrice must be above 0";
        }
        return null;
    }
}
