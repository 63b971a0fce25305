// Stand-in for the AppsFlyer SDK's AppsFlyerLib (not served here), with the members
// event/AppsflyerInit.java calls. Nothing is sent: events are written to the Android log (tag
// "AppsFlyer"); the AppsFlyer id is made once per install and kept in SharedPreferences; listeners
// are answered on the main thread. Events need init() with a dev key first; there is no
// purchase-validation service here, so a validation always ends in the error callback.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.share.AFPurchaseDetails;
import com.appsflyer.share.AppsFlyerInAppPurchaseValidationCallback;
import com.appsflyer.share.attribution.AppsFlyerRequestListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final int ERROR_NOT_READY = 10;
    private static AppsFlyerLib instance;

    public interface SessionReadyListener {
        void onSessionReady();
    }

    private final List<SessionReadyListener> sessionReadyListeners = new ArrayList<>();
    private Context appContext;
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void init(String key, AppsFlyerConversionListener listener, Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.devKey = key;
        this.conversionListener = listener;
        Log.i(TAG, "init devKey=" + (isBlank(key) ? "<missing>" : "set") + " uid=" + getAppsFlyerUID(appContext));
        for (SessionReadyListener l : sessionReadyListeners) {
            post(l::onSessionReady);
        }
        sessionReadyListeners.clear();
    }

    /**
     * The session is ready once init has run; a listener registered earlier waits for it.
     */
    public void registerSessionReadyListener(SessionReadyListener listener) {
        if (appContext != null) {
            post(listener::onSessionReady);
        } else {
            sessionReadyListeners.add(listener);
        }
    }

    public void start(AppsFlyerRequestListener listener) {
        String error = notReady();
        if (error != null) {
            Log.w(TAG, "start failed: " + error);
            post(() -> listener.onError(ERROR_NOT_READY, error));
            return;
        }
        SharedPreferences prefs = prefs(appContext);
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).commit();
        Log.i(TAG, "start uid=" + getAppsFlyerUID(appContext) + " launch=" + launches);
        post(listener::onSuccess);
        // Attribution is fixed here: every start reports the install as "Organic", and
        // is_first_launch is true only when the launch count kept in SharedPreferences is 1. The
        // real SDK gets its conversion data from AppsFlyer's servers, so it can name a non-organic
        // source along with more fields.
        AppsFlyerConversionListener conversion = conversionListener;
        if (conversion != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", launches == 1);
            post(() -> conversion.onConversionDataSuccess(data));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        String error = notReady();
        if (error != null) {
            Log.w(TAG, "logEvent " + eventName + " failed: " + error);
            if (listener != null) {
                post(() -> listener.onError(ERROR_NOT_READY, error));
            }
            return;
        }
        Map<String, Object> sorted = new TreeMap<>();
        if (eventValues != null) {
            for (Map.Entry<String, Object> e : eventValues.entrySet()) {
                sorted.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        Log.i(TAG, "logEvent " + eventName + " " + sorted + " uid=" + getAppsFlyerUID(appContext)
                + (customerUserId == null ? "" : " customerUserId=" + customerUserId));
        if (listener != null) {
            post(listener::onSuccess);
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues, null);
    }

    /**
     * One id per install, made on first use and kept in SharedPreferences.
     */
    public synchronized String getAppsFlyerUID(Context context) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return null;
        }
        SharedPreferences prefs = prefs(ctx);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            long random = new SecureRandom().nextLong() & Long.MAX_VALUE;
            uid = System.currentTimeMillis() + "-" + random;
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
        Log.i(TAG, "setCustomerUserId " + id);
    }

    public void validateAndLogInAppPurchase(AFPurchaseDetails details, Map<String, String> additionalParameters,
                                            AppsFlyerInAppPurchaseValidationCallback callback) {
        Map<String, Object> result = new HashMap<>();
        result.put("purchase", String.valueOf(details));
        result.put("error", "no purchase validation service");
        Log.w(TAG, "validateAndLogInAppPurchase " + result);
        post(() -> callback.onInAppPurchaseValidationError(result));
    }

    private String notReady() {
        if (appContext == null) {
            return "AppsFlyer SDK is not initialized";
        }
        if (isBlank(devKey)) {
            return "dev key is missing";
        }
        return null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
    }
}
