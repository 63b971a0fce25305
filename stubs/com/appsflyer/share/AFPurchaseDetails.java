// Stand-in for the AppsFlyer SDK's AFPurchaseDetails (not served here), in the package
// event/AppsflyerInit.java imports it from: a purchase to validate.
package com.appsflyer.share;

public class AFPurchaseDetails {
    private final AFPurchaseType purchaseType;
    private final String purchaseToken;
    private final String productId;

    public AFPurchaseDetails(AFPurchaseType purchaseType, String purchaseToken, String productId) {
        this.purchaseType = purchaseType;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "AFPurchaseDetails{" + purchaseType + ", productId=" + productId + ", token=" + purchaseToken + "}";
    }
}
