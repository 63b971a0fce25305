/*
 * Wraps a single ONE store PurchaseClient for purchases, owned-purchase queries, consuming and
 * login. Each public call first runs startConnection, which turns setup success into succ() and
 * setup failure or disconnection into fail(); only then is the real request issued. Purchase
 * results do not come back through the call. They arrive in purchasesUpdatedListener, which passes
 * each bought item, or the error, to playCallback. needLogin is state shared between these calls:
 * query and purchase errors set it on RESULT_NEED_LOGIN, and the login flow recomputes it.
 * AppsFlyer events record most steps.
 */
package com.lg.starboom.play;

import com.gaa.sdk.iap.ConsumeParams;
import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseClientStateListener;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.PurchasesUpdatedListener;
import com.lg.starboom.callback.StartPlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.event.AppsflyerInit;

import java.util.List;

/**
 * ONE store IAP (v21) 支付组件: one PurchaseClient, wrapped as GoogleIap wraps BillingClient.
 * Every call connects first. The purchase result goes to the callback of the latest oneStoreInapp
 * call.
 */
public class OneStoreIap {
    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static OneStoreIap oneStoreIap;
    /**
     * Code and message passed to fail() when the service disconnects.
     */
    private final static int ErrorCode1 = 0x0011;
    private final static String Errormsg1 = "onestore 连接失败";

    /**
     * 支付结果回调
     */
    public interface PlayCallback {
        void successful(PurchaseData data);

        void onError(int code, String msg);
    }

    /**
     * 未消耗订单查询回调
     */
    public interface OwnedCallback {
        void successful(List<PurchaseData> list);

        void onError(int code, String msg);
    }

    /**
     * Only one purchase is tracked at a time. A second oneStoreInapp call before the first result
     * arrives takes over the callback.
     */
    private PlayCallback playCallback;
    // Set when ONE store last answered RESULT_NEED_LOGIN; loginOneStore clears it on success.
    private boolean needLogin = false;

    /**
     * Called by the client with purchase updates. On success with a list, each PurchaseData is
     * handed on separately, so a list of two gives two successful calls. A success with a null
     * list falls into the error branch and reports the success code through onError.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = (iapResult, purchases) -> {
        AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_play_code", iapResult.getResponseCode() + "");
        if (iapResult.isSuccess() && purchases != null) {
            for (PurchaseData data : purchases) {
                playCallback.successful(data);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_onSuccess", data.getOriginalJson());
            }
        } else {
            // needLogin is updated before the callback, so the caller can already read isNeedLogin
            // inside onError.
            checkLogin(iapResult);
            playCallback.onError(iapResult.getResponseCode(), iapResult.getMessage());
        }
    };

    // Declared below the listener, so the listener is set when the client is built.
    private PurchaseClient purchaseClient = PurchaseClient.newBuilder(GameConfig.getInstance().getActivity())
            .setListener(purchasesUpdatedListener).build();

    public static OneStoreIap getInstance() {
        if (oneStoreIap == null) {
            oneStoreIap = new OneStoreIap();
        }
        return oneStoreIap;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    /**
     * Only ever sets the flag; clearing it is left to loginOneStore.
     */
    private void checkLogin(IapResult iapResult) {
        if (iapResult.getResponseCode() == PurchaseClient.ResponseCode.RESULT_NEED_LOGIN) {
            needLogin = true;
        }
    }

    /**
     * Adapts the client's connection listener to StartPlayInterface. A disconnect after setup
     * calls fail() on an interface that may already have received succ().
     */
    private void startConnection(StartPlayInterface startPlayInterface) {
        purchaseClient.startConnection(new PurchaseClientStateListener() {
            @Override
            public void onSetupFinished(IapResult iapResult) {
                if (iapResult.isSuccess()) {
                    startPlayInterface.succ();
                    LogUtils.Log("连接onestore成功");
                } else {
                    startPlayInterface.fail(iapResult.getResponseCode(), iapResult.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected() {
                startPlayInterface.fail(ErrorCode1, Errormsg1);
                LogUtils.Log("连接onestore出错");
            }
        });
    }

    /**
     * 登录 onestore (initPlay 调用, playOneError 在需要时再次调用)
     */
    public void loginOneStore() {
        startConnection(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                LogUtils.Log("onestore 登录失败" + msg + code);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_login_error", code + "::::" + msg);
            }

            @Override
            public void succ() {
                // The login flow needs a connected client, so it starts only inside succ(). Its
                // result sets needLogin either way: true on any failure, false on success.
                purchaseClient.launchLoginFlowAsync(GameConfig.getInstance().getActivity(), iapResult -> {
                    needLogin = !iapResult.isSuccess();
                    LogUtils.Log("onestore 登录" + iapResult.getResponseCode() + iapResult.getMessage());
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_login", iapResult.getResponseCode() + "");
                });
            }
        });
    }

    /**
     * onestore 支付, 消耗型商品; payload 作为 developerPayload 随订单返回
     */
    public void oneStoreInapp(String sku, String payload, PlayCallback callback) {
        // Stored before connecting, so the listener already has it when the purchase result comes
        // back.
        this.playCallback = callback;
        AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_play_start", sku + "::::" + payload);
        startConnection(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void succ() {
                PurchaseFlowParams params = PurchaseFlowParams.newBuilder()
                        .setProductId(sku)
                        .setProductType(PurchaseClient.ProductType.INAPP)
                        .setDeveloperPayload(payload)
                        .build();
                // launchPurchaseFlow returns at once. A failure here goes straight to this call's
                // callback, while the actual purchase outcome arrives later in
                // purchasesUpdatedListener.
                IapResult iapResult = purchaseClient.launchPurchaseFlow(GameConfig.getInstance().getActivity(), params);
                if (!iapResult.isSuccess()) {
                    callback.onError(iapResult.getResponseCode(), iapResult.getMessage());
                }
            }
        });
    }

    /**
     * 查询 onestore 未消耗的订单
     */
    public void queryPurchases(OwnedCallback callback) {
        startConnection(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void succ() {
                // Only INAPP products are queried, the same type oneStoreInapp buys.
                purchaseClient.queryPurchasesAsync(PurchaseClient.ProductType.INAPP, (iapResult, list) -> {
                    if (iapResult.isSuccess()) {
                        callback.successful(list);
                    } else {
                        checkLogin(iapResult);
                        callback.onError(iapResult.getResponseCode(), iapResult.getMessage());
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "onestore_query_error", iapResult.getResponseCode() + ":::" + iapResult.getMessage());
                    }
                });
            }
        });
    }

    /**
     * 消耗订单: the purchase is looked up by its token, so restored purchases can be consumed too.
     */
    public void consume(String purchaseToken) {
        // Consumes by first listing the owned purchases and matching the token. A token missing
        // from the list consumes nothing, and a query error is only logged.
        queryPurchases(new OwnedCallback() {
            @Override
            public void successful(List<PurchaseData> list) {
                for (PurchaseData data : list) {
                    if (data.getPurchaseToken().equals(purchaseToken)) {
                        // Consume results are only logged and sent as events. Nothing is reported
                        // back to the caller.
                        purchaseClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseData(data).build(), (iapResult, purchaseData) -> {
                            if (iapResult.isSuccess()) {
                                LogUtils.Log("消耗成功");
                                AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase", "");
                            } else {
                                LogUtils.Log("消耗失败" + iapResult.getMessage());
                                AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase_error", iapResult.getMessage() + ":::" + iapResult.getResponseCode());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.Log("消耗失败" + msg + code);
            }
        });
    }
}
