/*
 * Drives Google Play Billing purchases and purchase recovery over one BillingClient built when the
 * singleton is first created, using GameConfig's activity. A purchase starts in googleInapp or
 * googleSubs, which set the product type and caller, then connects, queries product details and
 * launches the billing flow for each result; the outcome arrives in purchasesUpdatedListener and
 * goes to the stored playInterface. acknowledgePurchase and handlePurchase finish a purchase by
 * acknowledging and then consuming its token, while the query methods list owned purchases or
 * product details. TYPE, aId and playInterface are written by the entry calls and read by later
 * asynchronous steps, so they must be set before those steps run.
 */
package com.lg.starboom.play;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.callback.PurchasesResultInterface;
import com.lg.starboom.callback.QuerySkuDetailsInterface;
import com.lg.starboom.callback.StartPlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleIap {
    private static GoogleIap googleIap;
    public final static String REVENUE = "REVENUE";
    /**
     * ErrorCode1 is paired with Errormsg1 when the billing service disconnects, and ErrorCode4
     * with Errormsg4 when a product query returns no details.
     */
    private final static int ErrorCode1 = 0x0011;
    private final static int ErrorCode2 = 0x0012;
    private final static int ErrorCode3 = 0x0013;
    private final static int ErrorCode4 = 0x0014;
    private final static int ErrorCode5 = 0x0015;
    private final static String Errormsg1 = "google 连接失败";
    private final static String Errormsg2 = "用户取消购买";
    private final static String Errormsg3 = "未知错误";
    private final static String Errormsg4 = "未查询到商品";
    private final static String Errormsg5 = "订单验证失败";
    private final static String Error1 = "未找到需要查询数据";
    private final static String ConsError = "订单消耗失败";
    /**
     * The product type strings the billing library takes for one-time products and for
     * subscriptions; TYPE is set to one of them before queries run.
     */
    private final static String GOOGLEINAPP = "inapp";
    private final static String GOOGLESUBS = "subs";
    /**
     * Callback for the current purchase, set by googleInapp, googleSubs and googlePlay;
     * purchasesUpdatedListener reports to it, so it has to be set before a billing flow ends.
     */
    public PlayInterface playInterface;
    private boolean PlayAf=false;

    /**
     * Receives every purchase update from the client. The response code is sent as an event first;
     * each purchase in an OK result with a non-null list goes to playInterface.succ with its
     * original json logged, and every other code, including user cancel and already owned, goes to
     * playInterface.fail with the code and debug message.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        AppsflyerInit.getInstance().sdkEvent("lg_play", "google_play_code", billingResult.getResponseCode() + "");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                playInterface.succ(purchase);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "google_onSuccess", purchase.getOriginalJson());
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a USER_CANCELED.

            playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Handle an error caused by an ITEM_ALREADY_OWNED.
            playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());

        } else {
            // Handle any other error codes.
            playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }

    };

    /**
     * Allows pending one-time purchases on the client built below, so purchases can be reported
     * before payment completes.
     */
    PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
    /**
     * Built in a field initializer that also stores the builder in the builder field, so it runs
     * when the singleton is first created and GameConfig must already hold an activity by then.
     */
    private BillingClient billingClient = (builder = BillingClient.newBuilder(GameConfig.getInstance().getActivity())
            .enablePendingPurchases(params)
            .setListener(purchasesUpdatedListener)).build();
    BillingClient.Builder builder ;
    private boolean verifyResult = true;
    private String aId;
    private String TYPE = "";
    /**
     * Holds the product id of the latest purchase started through googlePlay.
     */
    private String ID = "";
    /**
     * Read and written only through isAfchase and setAfchase.
     */
    private boolean afchase=false;


    public static GoogleIap getInstance() {
        if (googleIap == null) {
            googleIap = new GoogleIap();
        }
        return googleIap;
    }

    /**
     * Cleared on every call to isNull(Map).
     */
    private Map<String, String> hashmap = new HashMap<>();

    /**
     * Returns the input unchanged in both branches, so an empty account id stays empty.
     */
    private String isNull(String s) {
        return s.isEmpty() ? "" : s;
    }

    /**
     * Clears the shared hashmap as a side effect, then returns the given map, or a new empty map
     * when map is null.
     */
    private Map isNull(Map<String, String> map) {

        if (hashmap != null) {
            hashmap.clear();
        }
        return map == null ? new HashMap() : map;
    }

    public boolean isAfchase() {
        return afchase;
    }

    public void setAfchase(boolean afchase) {
        this.afchase = afchase;
    }

    /**
     * Stores the product id and the account id later used by launchBillingFlow, then chains
     * connection, product query and billing flow, each step running only from the previous step's
     * success callback. Failures at the connection or query step go to playInterface.fail. TYPE
     * must already be set by the caller because queryProductDetails reads it.
     */
    private void googlePlay(String id, String accountId, PlayInterface playInterface) {
        ID = id;
        aId = isNull(accountId);
        this.playInterface = playInterface;
        MMKVUtils.getInstance().getPLaySku(id);

        AppsflyerInit.getInstance().sdkEvent("lg_play", "google_play_start", id + "::::" + accountId);
        startConnection(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                playInterface.fail(code, msg);
                LogUtils.Log("支付" + msg + code);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "google_play_error", code + "::::" + msg);
            }

            @Override
            public void succ() {
                queryProductDetails(id, new QuerySkuDetailsInterface() {
                    @Override
                    public void fail(int code, String msg) {
                        playInterface.fail(code, msg);
                        LogUtils.Log("查询" + msg + code);
                    }

                    @Override
                    public void succ(List<ProductDetails> list) {
                        LogUtils.Log("查询成功");
                        // Launches one billing flow for each returned product detail, in list
                        // order.
                        for (ProductDetails productDetails : list) {
                            LogUtils.Log("查询发起");
                            launchBillingFlow(productDetails);
                        }
                    }
                });
            }
        });
    }


    /**
     * Connects the shared client and reports through the given callback: succ runs only for an OK
     * setup result, and fail runs with ErrorCode1 and Errormsg1 when the service disconnects.
     */
    private void startConnection(StartPlayInterface startPlayInterface) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    startPlayInterface.succ();
                    LogUtils.Log("连接Google成功");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startPlayInterface.fail(ErrorCode1, Errormsg1);
                LogUtils.Log("连接Google出错");
            }
        });
    }

    /**
     * Acknowledges the purchase token, then consumes it through handlePurchase whether
     * acknowledgement succeeded or not. The outcome is sent as a "resume_purchase" event: the
     * original json and stored "u_id" on success, the code, debug message and product id on
     * failure.
     */
    public void acknowledgePurchase(String pToken, String json, String productId) {

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(pToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            String uid = MMKVUtils.getInstance().getDev("u_id");
                            handlePurchase(pToken, productId);
                            Map<String, Object> map = new HashMap<>();
                            map.put("json", json);
                            map.put("uid", uid);
                            AppsflyerInit.getInstance().event(map, "resume_purchase");
                            LogUtils.Log("验证成功");
                        } else {
                            handlePurchase(pToken, productId);
                            Map<String, Object> map = new HashMap<>();
                            map.put("error", "验证失败");
                            map.put("code", billingResult.getResponseCode() + ":::" + billingResult.getDebugMessage());
                            map.put("id", productId);
                            AppsflyerInit.getInstance().event(map, "resume_purchase");
                            LogUtils.Log("验证失败");
                        }
                    }
                });

    }

    /**
     * Sets playInterface and TYPE before googlePlay, so queryProductDetails asks for a one-time
     * product with this id.
     */
    public void googleInapp(String id, String accountId, PlayInterface playInterface) {   //适用于商品，消耗型
        this.playInterface = playInterface;
        TYPE = GOOGLEINAPP;
        googlePlay(id, accountId, playInterface);
    }

    /**
     * Same path as googleInapp, but TYPE is the subscription type, so the product query and later
     * purchase queries look at subscriptions.
     */
    public void googleSubs(String id, String accountId, PlayInterface playInterface) {   //适用于订阅
        this.playInterface = playInterface;
        TYPE = GOOGLESUBS;
        googlePlay(id, accountId, playInterface);
    }


    /**
     * On success the consume listener's string is the consumed purchase token. It is passed on
     * together with productId to HttpUtils.
     */
    public void handlePurchase(String purchaseToken, String productId) {
        // Consuming lets the same one-time product be bought again; on an OK result the token
        // returned by the listener and productId go to HttpUtils.isPlayTest, and on any other code
        // only a log line and an error event are sent.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.Log("消耗成功");
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase", "");
                    HttpUtils.getInstance().isPlayTest(s, productId);


                } else {
                    LogUtils.Log("消耗失败" + billingResult.getDebugMessage());
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase_error", billingResult.getDebugMessage() + ":::" + billingResult.getResponseCode());
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }

    public void launchBillingFlow(ProductDetails productDetails) {

        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(aId)
                .build();

        billingClient.launchBillingFlow(GameConfig.getInstance().getActivity(), billingFlowParams);
    }

    /**
     * Asks for the details of one product id using the current TYPE. An OK result that is null or
     * has an empty list becomes ErrorCode4 with Errormsg4, a non-OK code is passed on with its
     * debug message, and every outcome is logged and sent as an event.
     */
    public void queryProductDetails(String id, QuerySkuDetailsInterface querySkuDetailsInterface) {
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(id)
                                                .setProductType(TYPE)
                                                .build()))
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         QueryProductDetailsResult queryProductDetailsResult) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // process returned productDetailsList
                            if (queryProductDetailsResult == null || queryProductDetailsResult.getProductDetailsList().isEmpty()) {
                                querySkuDetailsInterface.fail(ErrorCode4, Errormsg4);
                                LogUtils.Log("查询商品为0或者空");
                                AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails_error", "sku id null");
                            } else {
                                querySkuDetailsInterface.succ(queryProductDetailsResult.getProductDetailsList());
                                LogUtils.Log("查询商品成功");
                                AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails", "");
                            }
                        } else {
                            querySkuDetailsInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                            LogUtils.Log("查询商品失败" + billingResult.getDebugMessage());
                            AppsflyerInit.getInstance().sdkEvent("lg_play", "queryProductDetails_error", billingResult.getDebugMessage() + ":::" + billingResult.getResponseCode());
                        }
                    }
                }
        );
    }


    /**
     * Connects first, then lists purchases owned for the current TYPE. An OK result with purchases
     * goes to onBillingSetupFinished, an empty OK result or an unexpected code goes to onError
     * with Error1, and a disconnect at either stage goes to onError with Errormsg1.
     */
    public void queryPurchasesAsync(PurchasesResultInterface purchasesResultInterface) {

        startConnection(new StartPlayInterface() {
            @Override
            public void fail(int code, String msg) {
                purchasesResultInterface.onError(Errormsg1);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "queryPurchasesAsync_error", code+msg);
            }

            @Override
            public void succ() {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(TYPE).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                                AppsflyerInit.getInstance().sdkEvent("lg_play", "queryPurchasesAsync_code", billingResult.getResponseCode() + "");
                                LogUtils.Log("onQueryPurchasesResponse");
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (list == null || list.size() == 0) {
                                        purchasesResultInterface.onError(Error1);
                                        LogUtils.Log("未找到查询订单");
                                        AppsflyerInit.getInstance().sdkEvent("lg_play", "queryPurchasesAsync_error", "list null");
                                    } else {
                                        purchasesResultInterface.onBillingSetupFinished(list);
                                        AppsflyerInit.getInstance().sdkEvent("lg_play", "queryPurchasesAsync", "");
                                        LogUtils.Log("找到查询订单");
                                    }
                                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                                    LogUtils.Log("查询订单出错" + billingResult.toString());
                                    purchasesResultInterface.onError(Errormsg1);
                                } else {
                                    LogUtils.Log("未找到查询订单");
                                    purchasesResultInterface.onError(Error1);
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Each purchase-query wrapper sets TYPE and then runs the shared query; the type stays set for
     * later calls that do not set it themselves.
     */
    public void queryPurchasesAsyncInapp(PurchasesResultInterface purchasesResultInterface) {
        TYPE = GOOGLEINAPP;
        queryPurchasesAsync(purchasesResultInterface);
    }

    public void queryPurchasesAsyncSubs(PurchasesResultInterface purchasesResultInterface) {
        TYPE = GOOGLESUBS;
        queryPurchasesAsync(purchasesResultInterface);
    }

    /**
     * queryProductDetails does not call startConnection, so these detail wrappers rely on a client
     * connected earlier, such as by a purchase or a purchase query.
     */
    public void querySkuDetailsInapp(String id, QuerySkuDetailsInterface querySkuDetailsInterface) {
        TYPE = GOOGLEINAPP;
        queryProductDetails(id, querySkuDetailsInterface);
    }

    public void querySkuDetailsSubs(String id, QuerySkuDetailsInterface querySkuDetailsInterface) {
        TYPE = GOOGLESUBS;
        queryProductDetails(id, querySkuDetailsInterface);
    }
}
