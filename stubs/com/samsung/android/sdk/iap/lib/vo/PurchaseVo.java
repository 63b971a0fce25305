// Stand-in for the Samsung IAP Helper library (com.samsung.android.sdk.iap.lib), written from how
// play/SamSungIap.java and play/SamsungPlay.java call it; see helper/IapHelper for the behaviour.
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one payment's item, order, purchase id and pass-through value; getJsonString renders just
 * these four as JSON.
 */
public class PurchaseVo {
    private final String itemId;
    private final String orderId;
    private final String purchaseId;
    private final String passThroughParam;

    public PurchaseVo(String itemId, String orderId, String purchaseId, String passThroughParam) {
        this.itemId = itemId;
        this.orderId = orderId;
        this.purchaseId = purchaseId;
        this.passThroughParam = passThroughParam;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPassThroughParam() {
        return passThroughParam;
    }

    public String getJsonString() {
        try {
            return new JSONObject().put("mItemId", itemId).put("mOrderId", orderId)
                    .put("mPurchaseId", purchaseId).put("mPassThroughParam", passThroughParam).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
