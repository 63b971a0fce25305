/*
 * Groups the fields of one payment order, namely amount, currency, item code and name, order
 * number, payload, auth code and pay URL, behind pass-through accessors. The setters take
 * lower-case parameter names and assign to the capitalized fields without this. That works only
 * because the two names differ in case.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class PlayBean implements Serializable {
    private String PayUrl;
    /**
     * A float keeps about seven significant digits, so a price of 0.99 is stored as the nearest
     * float, about 0.9900000095, which shows once it is widened to double. Amounts should be
     * rounded before display or comparison, not tested for exact equality.
     */
    private float Amount;
    private String OrderSn;
    private String Payload;
    private String Currency;
    private String ItemCode;
    private String AuthCode;
    private String ItemName;

    public float getAmount() {
        return Amount;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getOrderSn() {
        return OrderSn;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public String getPayload() {
        return Payload;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setOrderSn(String orderSn) {
        OrderSn = orderSn;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }

}
