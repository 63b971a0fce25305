/*
 * Sends analytics events to AppsFlyer and mirrors every one of them to Firebase through
 * FirebaseEvent. init must run first: it sets up Firebase and the AppsFlyer SDK, then starts the
 * SDK once its session is ready, and reports start failures to the server when a resource flag is
 * on. All event overloads funnel into event(Map, String), which stamps a time, tracks sign-in
 * steps in the instance's step flags and resends pending steps once a send succeeds. The purchase
 * overloads log the standard purchase event to both services.
 */
package com.lg.starboom.event;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.AFPurchaseDetails;
import com.appsflyer.share.AFPurchaseType;
import com.appsflyer.share.AppsFlyerInAppPurchaseValidationCallback;
import com.appsflyer.share.attribution.AppsFlyerRequestListener;
import com.lg.starboom.R;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.PlayCallback;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerInit {

    private String revenue;
    private static AppsflyerInit appsflyerInit;

    /**
     * Created lazily on the first call; every caller then shares this one instance, and with it
     * the step flags.
     */
    public static AppsflyerInit getInstance() {
        if (appsflyerInit == null) {
            appsflyerInit = new AppsflyerInit();
        }
        return appsflyerInit;
    }


    /**
     * stepN marks a sign-in step waiting to be resent, and stepfN marks that step as already
     * resent so it is never queued again; both sign-in event names share these flags.
     */
    boolean step1 = false, step2 = false, step3 = false, stepf = false, stepf2 = false, stepf3 = false;

    public void event(String event) {
        Map<String, Object> map = new HashMap<>();
        // Events with no data still get a placeholder entry, so the map is never empty.
        map.put("map", "Nul");
        event(map, event);
    }

    public void event(String event, String eventInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", eventInfo);
        event(map, event);
    }


    public void event(Map<String, Object> eventInfo, String event) {
        if (eventInfo == null) {
            eventInfo = new HashMap<>();
        }
        // The caller's map is changed in place, so a caller that reuses the map afterwards also
        // sees time_lg.
        eventInfo.put("time_lg", "" + System.currentTimeMillis());
        LogUtils.Log(event + "事件开始上传" + System.currentTimeMillis());
        // For the two sign-in events the map must hold a step key, because its value is read with
        // toString without a null check; step values other than 1, 2 and 3 set no flag.
        if (event.equals("af_sign_in_x1") || event.equals("af_sign_in_wl")) {
            Object step = eventInfo.get("step");
            String stepStr = step.toString();
            LogUtils.Log(event + "af_sign_in事件开始上传" + stepStr);

            // Example: the first step 1 event sets step1, and its successful send resends a copy
            // with step 1 and then sets stepf. Any later step 1 event sets nothing, so each step
            // is resent at most once.
            if (stepStr.equals("1")) {
                if (!stepf) {
                    step1 = true;
                }
            } else if (stepStr.equals("2")) {
                if (!stepf2) {
                    step2 = true;
                }
            } else if (stepStr.equals("3")) {
                if (!stepf3) {
                    step3 = true;
                }
            }
        }

        AppsFlyerLib.getInstance().logEvent(GameConfig.getInstance().getActivity(), event, eventInfo, new AppsFlyerRequestListener() {
            @Override
            public void onError(int code, String message) {

                LogUtils.Log(event + "事件失败原因：" + code + message);
            }

            @Override
            public void onSuccess() {

                LogUtils.Log(event + "事件成功");

                // Runs on any successful event, not only sign-ins, so a step left pending by a
                // failed send is resent under the name of whichever event succeeds next. The
                // recursive call still sees stepf as false and sets the flag again, which is why
                // the flag is cleared only after that call returns.
                if (step1) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("step", "1");
                    event(params, event);
                    LogUtils.Log("补发事件1");
                    stepf = true;
                    step1 = false;
                }
                if (step2) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("step", "2");
                    event(params, event);
                    LogUtils.Log("补发事件2");
                    stepf2 = true;
                    step2 = false;
                }
                if (step3) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("step", "3");
                    event(params, event);
                    LogUtils.Log("补发事件2");
                    stepf3 = true;
                    step3 = false;
                }
            }
        });

        // Firebase gets the same map, including time_lg, whatever the outcome of the AppsFlyer
        // send; firebaseInit must have run first, or the analytics instance is not set.
        FirebaseEvent.getInstance().firebaseEvent(event, eventInfo);
    }

    public void sdkEvent(String event, String key, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", key);
        map.put("code", code);
        event(map, event);
    }


    //购买成功
    public void purchase(Context context, float price, String paymentType, String orderId, String currency) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Revenue is stored as a float; the Firebase mirror below receives it widened to double,
        // and FirebaseEvent reports it in USD whatever currency is passed here.
        eventValue.put(AFInAppEventParameterName.REVENUE, price);
        eventValue.put("af_content_type", paymentType);
        eventValue.put("af_content_id", orderId);
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);
        FirebaseEvent.getInstance().purchase(orderId, price);
    }

    public void purchase(Context context, float price, String paymentType, String orderId, String currency, Map<String, ?> extraValues) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.REVENUE, price);
        eventValue.put("af_content_type", paymentType);
        eventValue.put("af_content_id", orderId);
        eventValue.put("af_currency", currency);
        // Extra values are added after the standard keys, so an extra entry with the same key
        // replaces the standard one; extraValues must not be null.
        eventValue.putAll(extraValues);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);
        FirebaseEvent.getInstance().purchase(orderId, price);
    }


    public void init(Application application, String key) {
        // Firebase is set up before anything else, so events logged after init can be mirrored.
        FirebaseEvent.getInstance().firebaseInit(application);
//        当调用初始化化时，Appsfyer SDK 开始加载有关转化的信息
        AppsFlyerLib.getInstance().init(key, null, application);
        LogUtils.Log("af init");
        // start is called only after the SDK signals that its session is ready.
        AppsFlyerLib.getInstance().registerSessionReadyListener(() -> {
            LogUtils.Log("af registerSessionReadyListener");
            AppsFlyerLib.getInstance().start(new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    LogUtils.Log("af registerSessionReadyListener onSuccess");

                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.Log("af registerSessionReadyListener onError");
                    // The error report is sent only when the sg_af_error resource is "1". It
                    // carries the message, the dev key and this device's AppsFlyer ID, and its
                    // response is ignored.
                    if (GameConfig.getInstance().getAResourcesStr(R.string.sg_af_error).equals("1")) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("error", message);
                        map.put("af_key", key);
                        map.put("af_id", getAppsFlyerUID());
                        HttpUtils.getInstance().errorPush(new NetworkCallBack() {
                            @Override
                            public void onCode(int code) {

                            }

                            @Override
                            public void onFail(String msg) {

                            }

                            @Override
                            public void onSuccess(String msg) {

                            }
                        }, map);
                    }
                }
            });

        });

    }


    public String getAppsFlyerUID() {
        // Uses GameConfig's current activity as the context for the lookup.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(GameConfig.getInstance().getActivity());
    }

    public AppsFlyerLib getAppsFlyerLib() {
        return AppsFlyerLib.getInstance();
    }

    public void setCustomerUserId(String id) {
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }

    public PlayCallback playCallback;


    /**
     * Validates a subscription purchase token with AppsFlyer and tells the given callback the
     * outcome, passing the error map's string form on failure.
     */
    private void playValidation(String token, String productId, HashMap<String, String> param, PlayCallback callback) {
        AFPurchaseDetails purchaseDetailsAutoRenewable = new AFPurchaseDetails(AFPurchaseType.SUBSCRIPTION,
                token,
                productId);

        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(purchaseDetailsAutoRenewable, param, new AppsFlyerInAppPurchaseValidationCallback() {
            @Override
            public void onInAppPurchaseValidationFinished(Map<String, ?> result) {
                callback.onValidateInApp();
            }

            @Override
            public void onInAppPurchaseValidationError(Map<String, ?> result) {
                callback.onValidateInAppFailure(result.toString());
            }
        });
    }


}
