// Stand-in for the QooApp Open SDK (com.qooapp.opensdk), written from how play/QooIap.java calls it.
// Answers are JSON envelopes {code, message, data, algorithm, signature}; code 200 is success and
// data is Base64 JSON (the user, a purchase, or the list of purchases). The signature is NOT
// QooApp's: it is the Base64 SHA-256 of data. The account is kept in memory and made on the first
// login or purchase (its id is computed from the package name). A purchase answers onCancel unless
// a test has called setNextPurchasePaid(true); then it completes with a purchase carrying the
// product id, cpOrderId and developerPayload it was given. Purchases stay (in memory) until
// consumed; restorePurchases lists them. Purchase and restore before initialize answer onError.
// Answers are posted to the main looper.
package com.qooapp.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qooapp.opensdk.common.PaymentCallback;
import com.qooapp.opensdk.common.QooAppCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QooAppOpenSDK {
    private static QooAppOpenSDK instance;
    private static boolean nextPurchasePaid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<JSONObject> owned = new ArrayList<>();
    private boolean initialized;
    private String userId;

    public static QooAppOpenSDK getInstance() {
        if (instance == null) {
            instance = new QooAppOpenSDK();
        }
        return instance;
    }

    /** Test hook: the next purchase is paid (true) or cancelled by the user (false, the default). */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static void initialize(QooAppCallback callback, Activity activity) {
        QooAppOpenSDK sdk = getInstance();
        if (activity == null) {
            sdk.main.post(() -> callback.onError("activity is null"));
            return;
        }
        sdk.initialized = true;
        sdk.answer(callback, null);
    }

    public void login(QooAppCallback callback, Activity activity) {
        try {
            JSONObject user = new JSONObject().put("user_id", user(activity)).put("name", "QooApp " + userId)
                    .put("avatar", "").put("is_anonymous", false).put("purchased", !owned.isEmpty());
            answer(callback, user.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void purchase(PaymentCallback callback, Activity activity, String productId, String cpOrderId, String developerPayload) {
        if (!initialized) {
            main.post(() -> callback.onError("QooAppOpenSDK is not initialized"));
            return;
        }
        if (productId == null || productId.isEmpty()) {
            main.post(() -> callback.onError("product id is empty"));
            return;
        }
        if (!nextPurchasePaid) {
            main.post(callback::onCancel);
            return;
        }
        nextPurchasePaid = false;
        try {
            JSONObject purchase = new JSONObject()
                    .put("purchase_id", UUID.randomUUID().toString())
                    .put("product_id", productId)
                    .put("product_type", "consumable")
                    .put("token", UUID.randomUUID().toString().replace("-", ""))
                    .put("cpOrderId", cpOrderId)
                    .put("developerPayload", developerPayload)
                    .put("user_id", user(activity));
            owned.add(purchase);
            String envelope = envelope(purchase.toString());
            main.post(() -> callback.onComplete(envelope));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void consume(QooAppCallback callback, String purchaseId, String token) {
        for (JSONObject purchase : owned) {
            if (purchase.optString("purchase_id").equals(purchaseId) && purchase.optString("token").equals(token)) {
                owned.remove(purchase);
                answer(callback, null);
                return;
            }
        }
        main.post(() -> callback.onError("no purchase " + purchaseId + " with this token"));
    }

    public void restorePurchases(QooAppCallback callback) {
        if (!initialized) {
            main.post(() -> callback.onError("QooAppOpenSDK is not initialized"));
            return;
        }
        answer(callback, new JSONArray(owned).toString());
    }

    private String user(Activity activity) {
        if (userId == null) {
            String seed = activity != null ? activity.getPackageName() : "qooapp";
            userId = String.valueOf(Math.abs((long) seed.hashCode()));
        }
        return userId;
    }

    private void answer(QooAppCallback callback, String data) {
        String envelope = envelope(data);
        main.post(() -> callback.onSuccess(envelope));
    }

    private static String envelope(String data) {
        try {
            JSONObject json = new JSONObject().put("code", 200).put("message", "success");
            if (data != null) {
                String encoded = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(encoded.getBytes(StandardCharsets.UTF_8));
                json.put("data", encoded).put("algorithm", "SHA256")
                        .put("signature", Base64.encodeToString(digest, Base64.NO_WRAP));
            }
            return json.toString();
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
