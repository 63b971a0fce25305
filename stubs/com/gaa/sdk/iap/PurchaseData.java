// Stand-in for the ONE store IAP SDK v21 (com.onestorecorp.sdk:sdk-iap, package com.gaa.sdk.iap),
// written from how play/OneStoreIap.java calls it; see PurchaseClient for the behaviour.
package com.gaa.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase the stand-in made; the original JSON carries its order id, package, product, time,
 * token and developer payload.
 */
public final class PurchaseData {
    final String productType;
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String developerPayload;
    private final String originalJson;

    PurchaseData(String orderId, String packageName, PurchaseFlowParams params, String purchaseToken) {
        this.productType = params.productType;
        this.orderId = orderId;
        this.productId = params.productId;
        this.purchaseToken = purchaseToken;
        this.developerPayload = params.developerPayload == null ? "" : params.developerPayload;
        try {
            this.originalJson = new JSONObject()
                    .put("orderId", orderId)
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", purchaseToken)
                    .put("developerPayload", developerPayload)
                    .put("purchaseState", 0)
                    .put("quantity", 1)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
