// Stand-in for the Google Play Billing library 8 (com.android.billingclient:billing), written from how
// play/GoogleIap.java and play/GooglePlay.java call it; see BillingClient for the behaviour.
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * One purchase the stand-in made. The original JSON carries the order id, package, product,
 * time, token and the obfuscated account id the billing flow was given. The signature is NOT an
 * RSA signature: it is the Base64 SHA-256 of the original JSON, so a server stand-in can check it.
 */
public final class Purchase {
    final String productType;
    private final String token;
    private final List<String> products;
    private final String obfuscatedAccountId;
    private final String originalJson;
    private final String signature;

    Purchase(String orderId, String packageName, ProductDetails details, String token, String obfuscatedAccountId) {
        this.productType = details.productType;
        this.token = token;
        this.products = Collections.singletonList(details.productId);
        this.obfuscatedAccountId = obfuscatedAccountId;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", orderId)
                    .put("packageName", packageName)
                    .put("productId", details.productId)
                    .put("productIds", new JSONArray(products))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("quantity", 1)
                    .put("acknowledged", false);
            if (obfuscatedAccountId != null && !obfuscatedAccountId.isEmpty()) {
                json.put("obfuscatedAccountId", obfuscatedAccountId);
            }
            this.originalJson = json.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            this.signature = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return token;
    }

    public List<String> getProducts() {
        return products;
    }

    /** Null when the billing flow was given no obfuscated account id. */
    public AccountIdentifiers getAccountIdentifiers() {
        if (obfuscatedAccountId == null || obfuscatedAccountId.isEmpty()) {
            return null;
        }
        return new AccountIdentifiers(obfuscatedAccountId);
    }
}
