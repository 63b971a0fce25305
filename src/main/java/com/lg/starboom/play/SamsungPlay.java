/*
 * Runs Samsung purchases, their server verification and the recovery of unfinished orders.
 * samSungPlay starts a payment through SamSungIap; on success samSungPost stores a PlayInfoBean in
 * MMKV under the given key, posts the order for verification, and on server success removes the
 * record, notifies the game and consumes the item. querySungPlay replays every record still
 * stored, or, when none are stored, asks Samsung for owned items and posts each one. Payment
 * errors go to the game, a toast and an analytics event.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayInfoBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.ConsumePurchasedItemsCallback;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.OwnedListCallBack;
import com.lg.starboom.callback.StartPlayCallback;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.networke.HttpUtils;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SamsungPlay {
    /**
     * Shared instance, set on the first getInstance call.
     */
    private static SamsungPlay samsungPlay;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SamsungPlay getInstance() {
        if (samsungPlay == null) {
            samsungPlay = new SamsungPlay();
        }
        return samsungPlay;
    }

    /**
     * 查询三星补单
     */

    public void querySungPlay() {
        // Each key in the play store is one order that has not yet passed server verification.
        String[] keys = MMKVUtils.getInstance().getPlayMMKV().allKeys();
        // Only with no local records is Samsung asked for owned items; otherwise the stored
        // records are replayed and the owned list is not read.
        if (keys == null || keys.length == 0) {
            LogUtils.Log("one 补单");
            SamSungIap.getInstance().getOwnedList(new OwnedListCallBack() {
                @Override
                public void successful(ArrayList<OwnedProductVo> list) {
                    for (int i = 0; i < list.size(); i++) {
                        OwnedProductVo vo = list.get(i);
                        // Each owned item is posted using its purchase id as both key and id, its
                        // pass-through param as the transaction id, and type 3; an owned-list
                        // error is ignored.
                        samSungPost(vo.getPurchaseId(), vo.getPurchaseId(), vo.getPassThroughParam(), 3);
                    }
                }

                @Override
                public void onError(ErrorVo errorVo) {

                }
            });
        } else {
            LogUtils.Log("本地 补单");
            for (int i = 0; i < keys.length; i++) {
                // The stored index (type minus one) is passed back as type, so each replay lowers
                // it by one: stored 2 is posted as type 2 and saved again as 1.
                PlayInfoBean bean = JSON.parseObject(MMKVUtils.getInstance().getPLaySku(keys[i]), PlayInfoBean.class);
                samSungPost(keys[i], bean.getProductId(), bean.getOrderSn(), bean.getIndex());
            }
        }
    }


    /**
     * samsung支付
     */

    public void samSungPlay(String sku, String goodsId, SubmitPlayBean submitPlayBean) {
        LogUtils.Log("samSungPlay");
        SamSungIap.getInstance().samSungInapp(sku, goodsId, new StartPlayCallback() {
            @Override
            public void successful(PurchaseVo vo) {
                // Records the purchase with the sku and Samsung order id, then verifies it keyed
                // by sku, using the purchase id and the pass-through param as the transaction id.
                AllPlayManger.getInstance().playEvent(sku, vo.getOrderId());
                samSungPost(sku, vo.getPurchaseId(), vo.getPassThroughParam(), 3);
            }

            @Override
            public void onError(ErrorVo errorVo, String str) {
                // Error code -1002 sends a samsung_already_purchase event with the stored u_id and
                // the order as JSON; any other code sends samsung_purchase_error with code and
                // message.
                if (errorVo.getErrorCode() == -1002) {
                    AllPlayManger.getInstance().activatePlayError();
                    String uid = MMKVUtils.getInstance().getDev("u_id");
                    String playjson = JSON.toJSONString(submitPlayBean);
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", uid);
                    map.put("cp_json", playjson);
                    LogUtils.Log(map.toString());
                    AppsflyerInit.getInstance().event(map, "samsung_already_purchase");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", errorVo.getErrorCode());
                    map.put("msg", errorVo.getErrorString());
                    AppsflyerInit.getInstance().event(map, "samsung_purchase_error");
                    LogUtils.Log(errorVo.getErrorString() + ":::" + "支付失败::" + errorVo.getErrorCode());

                }
                // Both branches then report the Samsung code and text to the game and show the
                // play_no toast.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(errorVo.getErrorCode(), errorVo.getErrorString());
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }

        });
    }

    /**
     * str is the MMKV key for the pending record; type is stored as type minus one, e.g. 3 becomes
     * 2.
     */
    public void samSungPost(String str, String appProductId, String appTransactionId, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // OrderSn is the text before the first underscore, e.g. A12_b7 gives A12; an id without an
        // underscore makes substring throw.
        map.put("OrderSn", appTransactionId.substring(0, appTransactionId.indexOf("_")));
        map.put("PurchaseId", appProductId);
        PlayInfoBean bean = new PlayInfoBean();
        bean.setOrderSn(appTransactionId);
        bean.setProductId(map.get("PurchaseId").toString());
        bean.setIndex(type - 1);
        // Written before the request so the order can be replayed by querySungPlay if verification
        // does not complete.
        MMKVUtils.getInstance().setPLaySku(str, JSON.toJSONString(bean));
        HttpUtils.getInstance().playSamsungPost(map, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // The record is removed only when the server accepts the order.
                MMKVUtils.getInstance().removePlaySku(str);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));
                // appProductId holds the purchase id in every call made from this class, and that
                // is what gets consumed; consume results are not reported.
                SamSungIap.getInstance().consumePurchasedItems(appProductId, new ConsumePurchasedItemsCallback() {
                    @Override
                    public void successful(ArrayList<ConsumeVo> list) {

                    }

                    @Override
                    public void onError(ErrorVo error) {

                    }
                });
            }

            @Override
            public void onFail(String error) {
                // Both network failure and a non-success code reach the game as code 17; onCode
                // discards the received code value.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, error);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }

            @Override
            public void onCode(int code) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "验证失败");
            }
        });

    }


}
