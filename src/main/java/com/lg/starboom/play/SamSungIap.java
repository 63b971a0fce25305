/*
 * Wraps the Samsung IAP IapHelper, always obtained for the GameConfig activity, for consuming
 * purchases, listing owned items, reading product details, choosing test or production mode and
 * starting payments. Every listener reads the ErrorVo the same way: a non-null value with error
 * code 0 means success, any other code means failure, and a null ErrorVo is passed on as null to
 * the error callback. Payment and consume outcomes are also sent as AppsflyerInit events.
 * getProductsDetails feeds each returned product into startPayment, while samSungInapp calls
 * startPayment directly.
 */
package com.lg.starboom.play;

import com.lg.starboom.callback.ConsumePurchasedItemsCallback;
import com.lg.starboom.callback.OwnedListCallBack;
import com.lg.starboom.callback.StartPlayCallback;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.samsung.android.sdk.iap.lib.constants.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

public class SamSungIap {
    /**
     * Shared instance, set on the first getInstance call.
     */
    private static SamSungIap samSungIap;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SamSungIap getInstance() {
        if (samSungIap == null) {
            samSungIap = new SamSungIap();
        }
        return samSungIap;
    }


    /**
     * purchaseIds is handed to the SDK as given; callers here pass a single purchase id.
     */
    public void consumePurchasedItems(String purchaseIds, ConsumePurchasedItemsCallback consumePurchasedItemsCallback) {
        IapHelper.getInstance(GameConfig.getInstance().getActivity()).consumePurchasedItems(purchaseIds, new OnConsumePurchasedItemsListener() {
            @Override
            public void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> arrayList) {
                if (errorVo != null) {
                    if (errorVo.getErrorCode() == 0) {
                        consumePurchasedItemsCallback.successful(arrayList);
                        // The success event is sent after the caller's callback, and only on error
                        // code 0.
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase", "");
                    } else {
                        consumePurchasedItemsCallback.onError(errorVo);
                        // Failure events carry the error text and code joined by three colons.
                        AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase_error", errorVo.getErrorString() + ":::" + errorVo.getErrorCode());
                    }
                } else {
                    // No event is sent when the SDK gives no ErrorVo; the caller receives null.
                    consumePurchasedItemsCallback.onError(errorVo);
                }

            }
        });
    }


    public void getOwnedList(OwnedListCallBack ownedListCallBack) {
        // The filter value all is passed straight to the SDK; the list reaches the caller only on
        // error code 0.
        IapHelper.getInstance(GameConfig.getInstance().getActivity()).getOwnedList("all", new
                OnGetOwnedListListener() {
                    @Override
                    public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> arrayList) {
                        if (errorVo != null) {
                            if (errorVo.getErrorCode() == 0) {
                                if (errorVo != null) {
                                    ownedListCallBack.successful(arrayList);
                                } else {
                                    ownedListCallBack.onError(errorVo);
                                }
                            } else {
                                ownedListCallBack.onError(errorVo);
                            }
                        } else {
                            ownedListCallBack.onError(errorVo);
                        }
                    }
                });
    }

    /**
     * Looks up products for id and starts a payment for each item returned, all with the same
     * goodsId and callback, so two returned products start two payments.
     */
    public void getProductsDetails(String id, String goodsId, StartPlayCallback startPlayCallback) {
        IapHelper.getInstance(GameConfig.getInstance().getActivity()).getProductsDetails(id, new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> arrayList) {
                if (errorVo != null) {
                    if (errorVo.getErrorCode() == 0) {
                        // An empty or null product list counts as a failure even though the error
                        // code was 0.
                        if (arrayList != null && !arrayList.isEmpty()) {
                            for (ProductVo vo : arrayList) {
                                String itemId = vo.getItemId();
                                startPayment(itemId, goodsId, startPlayCallback);
                            }
                        } else {
                            startPlayCallback.onError(errorVo, "获取商品详情失败");
                        }
                    } else {
                        startPlayCallback.onError(errorVo, "获取商品详情失败");
                    }
                } else {
                    startPlayCallback.onError(errorVo, "获取商品详情失败");
                }
            }
        });
    }

    /**
     * 初始化设置是测试还是生产
     */

    public void init(boolean testMode) {
        // true selects the SDK test mode; false selects production.
        if (testMode) {
            IapHelper.getInstance(GameConfig.getInstance().getActivity()).setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_TEST); //测试
        } else {
            IapHelper.getInstance(GameConfig.getInstance().getActivity()).setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION); //生产

        }
    }


    /**
     * samsung 支付接口
     */

    public void samSungInapp(String payId, String goodsId, StartPlayCallback callback) {
        // Passes straight through to startPayment with the same arguments.
        startPayment(payId, goodsId, callback);

    }


    /**
     * 购买支付
     */

    public void startPayment(String productId, String goodsId, StartPlayCallback startPlayCallback) {
        // A null or empty goodsId is replaced by the current time in milliseconds written as
        // digits, so the SDK always receives a non-empty value.
        if (goodsId == null || goodsId.isEmpty()) {
            goodsId = "" + System.currentTimeMillis();
        }
        LogUtils.Log("开始支付");
        IapHelper.getInstance(GameConfig.getInstance().getActivity()).startPayment(productId, goodsId, new OnPaymentListener() {
            @Override
            public void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {
                if (errorVo != null) {
                    // Code 0 means a completed payment: the caller gets the PurchaseVo, then an
                    // event carries its JSON string.
                    if (errorVo.getErrorCode() == 0) {
                        if (errorVo != null) {
                            startPlayCallback.successful(purchaseVo);
                            AppsflyerInit.getInstance().sdkEvent("lg_play", "samsung_onSuccess", purchaseVo.getJsonString());
                        }
                    } else {
                        // The caller is told first; reading the purchase id for the log may throw
                        // when no PurchaseVo came back, which the catch turns into a fixed log
                        // line.
                        startPlayCallback.onError(errorVo, "支付错误");
                        try {
                            LogUtils.Log(purchaseVo.getPurchaseId() + "错误ID");
                        } catch (Exception e) {
                            LogUtils.Log("catch " + "错误ID");

                        }
                    }
                } else {
                    // A missing ErrorVo reaches the caller as null with the same payment-error
                    // text.
                    startPlayCallback.onError(errorVo, "支付错误");
                }
            }

        });
    }

}
