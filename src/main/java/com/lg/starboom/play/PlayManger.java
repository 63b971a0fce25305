/*
 * Singleton that drives payment setup and checkout outside the picker activity. getPlayVersion
 * asks the server whether payment is open and stores the status as "play_open". When the status is
 * 1 it stores the version and calls getPlaylist, which caches the raw method list as "play_list"
 * for PayDialog to parse. play submits an order, records its amount under the item code and sends
 * the user to the store or web checkout named by payWith. Failures of the two config requests are
 * ignored, so earlier cached values stay in place.
 */
package com.lg.starboom.play;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.ConfigPlayBean;
import com.lg.starboom.bean.PlayBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.MyCardActivity;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayManger {

    private static PlayManger playManger = null;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static PlayManger getInstance() {
        if (playManger == null) {
            playManger = new PlayManger();
        }
        return playManger;
    }

    /**
     * Sends the role id, levels and key, the last as "Uid", to the pay-version endpoint.
     */
    public void getPlayVersion(String RoleId, String RoleLv, String RoleVipLv, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("RoleId", RoleId);
        map.put("RoleLv", RoleLv);
        map.put("RoleVipLv", RoleVipLv);
        map.put("Uid", key);
        HttpUtils.getInstance().getPlayVesion(new NetworkCallBack() {
            @Override
            public void onSuccess(String response) {
                ConfigPlayBean configPlayBean = JSON.parseObject(response, ConfigPlayBean.class);
                // The status is stored for every response, so "play_open" reflects the latest
                // status even when the version and list are not refreshed.
                MMKVUtils.getInstance().setDev("play_open", configPlayBean.getStatus() + "");
                if (configPlayBean.getStatus() == 1) {
                    MMKVUtils.getInstance().setDev("play_version", configPlayBean.getVersion());
                    getPlaylist(configPlayBean.getVersion());
                }


            }

            @Override
            public void onFail(String Error) {

            }

            @Override
            public void onCode(int code) {

            }
        }, map);
    }

    public void getPlaylist(String version) {
        HashMap<String, String> map = new HashMap<>();
        map.put("PayConfigVersion", version);
        HttpUtils.getInstance().getPlayListV3(new NetworkCallBack() {
            @Override
            public void onSuccess(String response) {
                // The response is stored unparsed; PayDialog parses it into PlayVersionListBean
                // when it opens.
                MMKVUtils.getInstance().setDev("play_list", response);
            }

            @Override
            public void onFail(String Error) {

            }

            @Override
            public void onCode(int code) {

            }
        }, map);
    }

    /**
     * Calls activatePlayError and shows a loading dialog before submitting. Each of the three
     * callbacks dismisses that dialog.
     */
    public void play(SubmitPlayBean submitPlayBean) {
        AllPlayManger.getInstance().activatePlayError();
        LoginUtils.getInstance().showLoadin(GameConfig.getInstance().getActivity().getFragmentManager());
        AppsflyerInit.getInstance().sdkEvent("lg_play", "play", "");
        HttpUtils.getInstance().submitPost(submitPlayBean, new NetworkCallBack() {
            @Override
            public void onSuccess(String response) {
                LoginUtils.getInstance().dissmis();
                PlayBean playBean = JSON.parseObject(response, PlayBean.class);
                // Stores the order amount as text keyed by the item code, overwriting any earlier
                // amount for that item.
                MMKVUtils.getInstance().setDev(submitPlayBean.getItemCode(), playBean.getAmount() + "");
                AppsflyerInit.getInstance().sdkEvent("lg_play", "play_onSuccess", response);
                // Dispatches by payWith. "googlepay", "onestore", "samsung", "leidian" and "qoo"
                // go to their own handlers with the item code, order number or payload. "payermax"
                // and any other value open the pay URL in MyCardActivity.
                if (submitPlayBean.getPayWith().equals("googlepay")) {
                    GooglePlay.getInstance().googlePay(submitPlayBean.getItemCode(), playBean.getOrderSn(), submitPlayBean);
                }else if(submitPlayBean.getPayWith().equals("onestore")){
                    //onestore
                    OnestorePlay.getInstance().oneStorePlay(submitPlayBean.getItemCode(),playBean.getPayload(),submitPlayBean);
                }else if(submitPlayBean.getPayWith().equals("samsung")){
                    //三星包
                    SamsungPlay.getInstance().samSungPlay(submitPlayBean.getItemCode(),playBean.getPayload(),submitPlayBean);
                }else if(submitPlayBean.getPayWith().equals("leidian")){
                    //雷电包
                    String GameUid=MMKVUtils.getInstance().getDev("GameUid");
                    // A missing or empty stored GameUid falls back to a fixed value, so the call
                    // always gets a user id.
                    if(GameUid==null||GameUid.equals("")){
                        GameUid="2333333";
                    }
                    LogUtils.Log("进入ld");
                    // The amount is rounded to a whole number and sent as text, so a fractional
                    // amount such as 4.99 becomes "5".
                    LdPlay.getInstance().play(playBean.getItemName(), playBean.getOrderSn(),playBean.getItemCode(),GameUid, playBean.getCurrency(),Math.round(playBean.getAmount())+"", playBean.getPayload());
                }else if(submitPlayBean.getPayWith().equals("qoo")){
                    //qoo 单独包
                    LogUtils.Log(playBean.getAmount()+"");
                    Qooplay.getInstance().play(submitPlayBean.getItemCode(),playBean.getOrderSn(),playBean.getPayload(),playBean.getAmount());
                } else if (submitPlayBean.getPayWith().equals("payermax")) {
                    Intent intent = new Intent(GameConfig.getInstance().getActivity(), MyCardActivity.class);
                    intent.putExtra("url", playBean.getPayUrl());
                    GameConfig.getInstance().getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(GameConfig.getInstance().getActivity(), MyCardActivity.class);
                    intent.putExtra("url", playBean.getPayUrl());
                    GameConfig.getInstance().getActivity().startActivity(intent);
                }

            }

            @Override
            public void onFail(String Error) {
                // Failures are reported to the game with code 17 and the error text.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, Error);
                LoginUtils.getInstance().dissmis();
                AppsflyerInit.getInstance().sdkEvent("lg_play", "play_error", Error);
            }

            @Override
            public void onCode(int code) {
                AppsflyerInit.getInstance().sdkEvent("lg_play", "onCode", code + "");
                // The server code is passed to the game as the failure code, whereas PayDialog's
                // onCode only logs it.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(code, "下单失败");
                LoginUtils.getInstance().dissmis();
            }
        });
    }


}
