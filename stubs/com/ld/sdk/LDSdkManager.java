// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it.
// init succeeds for an activity. The login view signs in one in-memory account (its id is computed
// from the package name). A charge before init answers an LDException, while signed out an
// LDNotLoginException, and for a pay info whose checkError() is not null an LDException with that
// text (none of these uses up the test hook); otherwise it answers onCancel unless a test has
// called setNextPurchasePaid(true), and then onSuccess with a new LD order id and the product id
// of the pay info. Answers are posted to the main looper.
package com.ld.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ld.sdk.core.bean.LdGamePayInfo;
import com.ld.sdk.internal.LDCallback;
import com.ld.sdk.internal.LDException;
import com.ld.sdk.internal.LDLoginCallback;
import com.ld.sdk.internal.LDNotLoginException;
import com.ld.sdk.internal.LDPayCallback;

import java.util.UUID;

public class LDSdkManager {
    private static LDSdkManager instance;
    private static boolean nextPurchasePaid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String uid;
    private int orderCount;

    public static LDSdkManager getInstance() {
        if (instance == null) {
            instance = new LDSdkManager();
        }
        return instance;
    }

    /** Test hook: the next charge is paid (true) or cancelled by the user (false, the default). */
    public static void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    public void init(Activity activity, LDCallback<Boolean> callback) {
        if (activity == null) {
            main.post(() -> callback.done(false, new LDException("activity is null")));
            return;
        }
        initialized = true;
        main.post(() -> callback.done(true, null));
    }

    public void showLoginView(Activity activity, LDLoginCallback callback) {
        if (!initialized || activity == null) {
            main.post(() -> callback.onError("LD SDK is not initialized"));
            return;
        }
        if (uid == null) {
            uid = "ld" + Math.abs((long) activity.getPackageName().hashCode());
        }
        String token = UUID.randomUUID().toString();
        main.post(() -> callback.onSuccess(uid, token));
    }

    public void showChargeView(Activity activity, LdGamePayInfo info, LDPayCallback callback) {
        String error = info.checkError();
        if (!initialized || activity == null) {
            main.post(() -> callback.onError(new LDException("LD SDK is not initialized")));
        } else if (uid == null) {
            main.post(() -> callback.onError(new LDNotLoginException("not logged in")));
        } else if (error != null) {
            main.post(() -> callback.onError(new LDException(error)));
        } else if (nextPurchasePaid) {
            nextPurchasePaid = false;
            orderCount++;
            String payOrderId = "LD" + String.format("%010d", orderCount);
            main.post(() -> callback.onSuccess(payOrderId, info.productId));
        } else {
            main.post(callback::onCancel);
        }
    }
}
