// Stand-in for the ONE store IAP SDK v21 (com.onestorecorp.sdk:sdk-iap, package com.gaa.sdk.iap),
// written from how play/OneStoreIap.java calls it; see PurchaseClient for the behaviour.
package com.gaa.sdk.iap;

public final class ConsumeParams {
    final PurchaseData purchaseData;

    private ConsumeParams(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PurchaseData purchaseData;

        public Builder setPurchaseData(PurchaseData purchaseData) {
            this.purchaseData = purchaseData;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseData == null) {
                throw new IllegalArgumentException("purchaseData must be set");
            }
            return new ConsumeParams(purchaseData);
        }
    }
}
