// Stand-in for the ONE store IAP SDK v21 (com.onestorecorp.sdk:sdk-iap, package com.gaa.sdk.iap),
// written from how play/OneStoreIap.java calls it; see PurchaseClient for the behaviour.
package com.gaa.sdk.iap;

public final class IapResult {
    private final int responseCode;
    private final String message;

    IapResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }
}
