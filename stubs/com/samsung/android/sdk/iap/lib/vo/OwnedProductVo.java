// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.vo;

/** An item bought and not yet consumed. */
public class OwnedProductVo {
    private final String itemId;
    private final String purchaseId;
    private final String passThroughParam;

    public OwnedProductVo(String itemId, String purchaseId, String passThroughParam) {
        this.itemId = itemId;
        this.purchaseId = purchaseId;
        this.passThroughParam = passThroughParam;
    }

    /** Used by the stand-in to find an item still owned. */
    public String getItemId() {
        return itemId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPassThroughParam() {
        return passThroughParam;
    }
}
