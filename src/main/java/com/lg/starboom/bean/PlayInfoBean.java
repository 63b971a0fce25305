/*
 * Collects the details of one purchase: the GooglePurchase text and its signature, a product ID, a
 * purchase token, an order number, a separate token, and an int index. Every accessor is a plain
 * pass-through, so unset Strings stay null and index stays 0.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class PlayInfoBean implements Serializable {

    private String GooglePurchase;

    private String GoogleSignature;
    private String OrderSn;

    private String ProductId;

    private String PurchaseToken;

    /**
     * token is separate from PurchaseToken. The two are set and read independently, and nothing
     * here keeps them in step.
     */
    private String token;

    /**
     * Defaults to 0 when never set, which is indistinguishable from a real index of 0.
     */
    private int index;

    public String getGooglePurchase() {
        return GooglePurchase;
    }

    public String getGoogleSignature() {
        return GoogleSignature;
    }

    public int getIndex() {
        return index;
    }

    public String getOrderSn() {
        return OrderSn;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public String getToken() {
        return token;
    }

    public void setGooglePurchase(String GooglePurchase) {
        this.GooglePurchase = GooglePurchase;
    }

    public void setGoogleSignature(String GoogleSignature) {
        this.GoogleSignature = GoogleSignature;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrderSn(String OrderSn) {
        this.OrderSn = OrderSn;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public void setPurchaseToken(String PurchaseToken) {
        this.PurchaseToken = PurchaseToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
