// Stand-in for the ONE store IAP SDK v21 (com.onestorecorp.sdk:sdk-iap, package com.gaa.sdk.iap),
// written from how play/OneStoreIap.java calls it; see PurchaseClient for the behaviour.
package com.gaa.sdk.iap;

public interface ConsumeListener {
    void onConsumeResponse(IapResult iapResult, PurchaseData purchaseData);
}
