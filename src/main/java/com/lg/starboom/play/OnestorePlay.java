/*
 * Runs ONE store payment and its restore for the game through one lazily made instance.
 * oneStorePlay asks OneStoreIap to buy a product. On success it hands the purchase to
 * oneStorePost; on failure it tells AppsFlyer and the game. oneStorePost writes a record to MMKV
 * first and then posts to the game server, and only the server's success removes the record and
 * consumes the purchase. queryOneStorePlay resends the records that remain or, when none do, each
 * unconsumed purchase that ONE store reports.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseData;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayInfoBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends ONE store purchases to the game server, as SamsungPlay does for Samsung. Each pending
 * purchase is kept in the PLAY table, keyed by product id, until the server accepts it.
 */
public class OnestorePlay {
    /**
     * Made on the first getInstance call and returned by every later one.
     */
    private static OnestorePlay onestorePlay;

    public static OnestorePlay getInstance() {
        if (onestorePlay == null) {
            onestorePlay = new OnestorePlay();
        }
        return onestorePlay;
    }

    /**
     * 查询 onestore 补单: 本地有记录就重发本地记录, 否则重发 onestore 未消耗的订单
     */
    public void queryOneStorePlay() {
        // Each key is a product id that oneStorePost wrote and that no server success has removed
        // yet.
        String[] keys = MMKVUtils.getInstance().getPlayMMKV().allKeys();
        // With no pending record, the unconsumed purchases held by ONE store are the only source
        // of a restore.
        if (keys == null || keys.length == 0) {
            LogUtils.Log("one 补单");
            OneStoreIap.getInstance().queryPurchases(new OneStoreIap.OwnedCallback() {
                @Override
                public void successful(List<PurchaseData> list) {
                    for (PurchaseData data : list) {
                        // Posted with type 3 like a fresh purchase, so the new record starts again
                        // at index 2.
                        oneStorePost(data.getProductId(), data.getPurchaseToken(), data.getDeveloperPayload(), 3);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.Log("one 补单失败" + msg + code);
                }
            });
        } else {
            LogUtils.Log("本地 补单");
            for (int i = 0; i < keys.length; i++) {
                // The stored OrderSn is the whole payload, so oneStorePost cuts it at the first
                // "_" again. The stored index is passed as the type, so each local resend lowers
                // it by one: 2, then 1, then 0.
                PlayInfoBean bean = JSON.parseObject(MMKVUtils.getInstance().getPLaySku(keys[i]), PlayInfoBean.class);
                oneStorePost(keys[i], bean.getPurchaseToken(), bean.getOrderSn(), bean.getIndex());
            }
        }
    }

    /**
     * onestore 错误处理: when ONE store last asked for a login (a purchase or query answered
     * RESULT_NEED_LOGIN), log in again so the next payment and restore can go through.
     */
    public void playOneError() {
        if (OneStoreIap.getInstance().isNeedLogin()) {
            LogUtils.Log("onestore 重新登录");
            OneStoreIap.getInstance().loginOneStore();
        }
    }

    /**
     * onestore 支付
     */
    public void oneStorePlay(String sku, String payload, SubmitPlayBean submitPlayBean) {
        LogUtils.Log("oneStorePlay");
        OneStoreIap.getInstance().oneStoreInapp(sku, payload, new OneStoreIap.PlayCallback() {
            @Override
            public void successful(PurchaseData data) {
                // Reports the purchase with ONE store's order id before the server has verified
                // it.
                AllPlayManger.getInstance().playEvent(sku, data.getOrderId());
                oneStorePost(sku, data.getPurchaseToken(), data.getDeveloperPayload(), 3);
            }

            @Override
            public void onError(int code, String msg) {
                // The product is still owned, so an earlier purchase was not consumed. The event
                // records the user id and the submitted order as JSON.
                if (code == PurchaseClient.ResponseCode.RESULT_ITEM_ALREADY_OWNED) {
                    AllPlayManger.getInstance().activatePlayError();
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", MMKVUtils.getInstance().getDev("u_id"));
                    map.put("cp_json", JSON.toJSONString(submitPlayBean));
                    AppsflyerInit.getInstance().event(map, "onestore_already_purchase");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", code);
                    map.put("msg", msg);
                    AppsflyerInit.getInstance().event(map, "onestore_purchase_error");
                    LogUtils.Log(msg + ":::" + "支付失败::" + code);
                }
                // Both branches end the same way: the game gets the store's code and message, and
                // the user gets a failure toast.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(code, msg);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }
        });
    }

    /**
     * The server OrderSn is the part of the payload before the first "_" (the whole payload when it
     * has none). The record keeps the whole payload, and type - 1 as its index.
     */
    public void oneStorePost(String sku, String purchaseToken, String payload, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // For example, payload "A12_7" gives OrderSn "A12", and payload "A12" stays "A12". A null
        // payload throws here, before anything is stored.
        map.put("OrderSn", payload.contains("_") ? payload.substring(0, payload.indexOf("_")) : payload);
        map.put("ProductId", sku);
        map.put("PurchaseToken", purchaseToken);
        PlayInfoBean bean = new PlayInfoBean();
        bean.setOrderSn(payload);
        bean.setProductId(sku);
        bean.setPurchaseToken(purchaseToken);
        bean.setIndex(type - 1);
        // Written before the request, so a failed or interrupted post leaves the purchase for
        // queryOneStorePlay. A second post for the same product id replaces the earlier record.
        MMKVUtils.getInstance().setPLaySku(sku, JSON.toJSONString(bean));
        HttpUtils.getInstance().playOneStorePost(map, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // onFail and onCode keep the record and leave the purchase unconsumed, so the next
                // restore sends it again.
                MMKVUtils.getInstance().removePlaySku(sku);
                OneStoreIap.getInstance().consume(purchaseToken);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));
            }

            @Override
            public void onFail(String error) {
                // 17 covers both a network failure and a refused verification, and the message
                // tells them apart.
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
