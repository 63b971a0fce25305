package com.lg.starboom.bean;

import java.io.Serializable;

/**
 * Body of the Google order check: packageName, productId and purchaseToken (fastjson names the
 * keys after the getters).
 */
public class PlayJsonBean implements Serializable {
    private String packageName;
    private String productId;
    private String purchaseToken;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
