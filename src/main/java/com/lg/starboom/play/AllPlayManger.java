/*
 * Routes in-app purchases, store setup and purchase recovery by the store key read from the
 * sg_play_type string resource through GameConfig. play picks a per-store method that writes a
 * payWith label on the SubmitPlayBean and hands the bean to PlayManger.play, except for the "pd"
 * key, which may open a dialog instead. initPlay and activatePlayError run per-store setup and
 * recovery of earlier purchases, and playEvent reports a finished purchase with a locally stored
 * price. The class is a lazily created singleton whose only state is the sanIndex counter.
 */
package com.lg.starboom.play;

import com.lg.starboom.R;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.Utils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.dialog.PlayDialog;
import com.lg.starboom.login.dialog.PlayTipsDialog;

import java.util.HashMap;
import java.util.Map;

public class AllPlayManger {
    private static AllPlayManger allPlayManger;
    /**
     * Counts activatePlayError calls under the "sm" key; the SamsungPlay query runs only when the
     * incremented value equals 1.
     */
    public int sanIndex=0;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AllPlayManger getInstance() {
        if (allPlayManger == null) {
            allPlayManger = new AllPlayManger();
        }
        return allPlayManger;

    }


    /**
     * Recovers earlier purchases for the active store; "gp" and "pd" both query through
     * GooglePlay, and keys with no case here, such as "ld", "xs" or "payermax", do nothing.
     */
    public void activatePlayError() {
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)) {
            case "gp":
                GooglePlay.getInstance().queryPlay();
                break;
            case "pd":
                GooglePlay.getInstance().queryPlay();
                break;
            case "qoo":
                QooIap.getInstance().qooRestorePurchases();
                break;
            case "sm":
                // With sanIndex starting at 0, the first call raises it to 1 and queries; a second
                // call makes it 2 and skips the query, so only one query runs unless the public
                // field is set back to 0.
                sanIndex++;
                if (sanIndex==1){
                    SamsungPlay.getInstance().querySungPlay();
                }
                break;
            case "os":
                // For "os" the purchase query and the error handler both run in the same call, in
                // this order, on the OnestorePlay singleton.
                OnestorePlay.getInstance().queryOneStorePlay();
                OnestorePlay.getInstance().playOneError();
                break;
        }
    }

    /**
     * Each small store method like this one writes the label the order is sent with and then
     * defers to PlayManger; PlayManger receives the label, not the method name.
     */
    public void googlePlay(SubmitPlayBean playBean) {
        playBean.setPayWith("googlepay");
        PlayManger.getInstance().play(playBean);
    }
    public void payMaxPlay(SubmitPlayBean playBean){
        playBean.setPayWith("payermax");
        PlayManger.getInstance().play(playBean);
    }

    /**
     * Runs store setup for the keys that need it; "gp", "pd", "xs", "payermax" and unknown keys
     * fall through with no setup here.
     */
    public void initPlay() {
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)) {
            case "qoo":
                QooIap.getInstance().qooInit();
                break;
            case "sm":
                String sw = GameConfig.getInstance().getResourcesStr(R.string.sg_sm_test);

                // The test flag is true only when the sg_sm_test resource is exactly "0"; any
                // other value, such as "1", passes false to SamSungIap.init.
                boolean test= sw.equals("0");
                SamSungIap.getInstance().init(test);
                break;
            case "ld":
                LdPlay.getInstance().ldInit();
                break;

            case "os":
                OneStoreIap.getInstance().loginOneStore();
                break;
        }
    }

    public void ldPlay(SubmitPlayBean playBean) {
        playBean.setPayWith("leidian");
        PlayManger.getInstance().play(playBean);
    }

    public void myCardPlay(SubmitPlayBean playBean) {
        playBean.setPayWith("mycard");
        PlayManger.getInstance().play(playBean);
    }

    public void oneStorePlay(SubmitPlayBean playBean) {
        playBean.setPayWith("onestore");
        PlayManger.getInstance().play(playBean);
    }

    /**
     * Any key without a case, including an empty one, falls to the default and gets the googlepay
     * label, so an order is always handed on.
     */
    public void play(SubmitPlayBean playBean) {
        switch (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type)) {
            case "gp":
                googlePlay(playBean);
                break;
            case "qoo":
                qooPlay(playBean);
                break;
            case "pd":
                playDialog(playBean);
                break;
            case "xs":
                xsollaPlay(playBean);
                break;
            case "sm":
                sanSumPlay(playBean);
                break;
            case "os":
                oneStorePlay(playBean);
                break;
            case "ld":
                ldPlay(playBean);
                break;
            case "payermax":
                payMaxPlay(playBean);
                break;
            default:
                googlePlay(playBean);
                break;
        }

    }

    /**
     * Does nothing unless play-type data is loaded and its third-party switch is non-zero. When
     * the stored time-tips value is "Nul" a PlayTipsDialog tagged "tips" is shown, otherwise a
     * PlayDialog tagged "play", both on the activity's fragment manager and both given the bean.
     */
    public void playDialog(SubmitPlayBean playBean) {
        if (GameConfig.getInstance().getPlayTypeBean() != null) {
            if (GameConfig.getInstance().getPlayTypeBean().getData().getThirdPySw()!=0) {
                if (Utils.getInstance().getTimeTips()
                        .equals("Nul")) {
                    new PlayTipsDialog(GameConfig.getInstance().getActivity().getFragmentManager(),playBean).show(GameConfig.getInstance().getActivity().getFragmentManager(), "tips");

                } else {

                    new PlayDialog(GameConfig.getInstance().getActivity().getFragmentManager(),playBean).show(GameConfig.getInstance().getActivity().getFragmentManager(), "play");

                }

            }
        }
    }

    /**
     * Sends one purchase event in USD whose amount is the price stored locally under the sku key,
     * with the sku, order id, stored "GameUid", store key and current time as extra values.
     */
    public void playEvent(String sku,String orId){
        Map<String,Object> playmap=new HashMap<>();
        String  playType= GameConfig.getInstance().getResourcesStr(R.string.sg_play_type);
        String userId=MMKVUtils.getInstance().getDev("GameUid");
        String price=MMKVUtils.getInstance().getDev(sku);
        // When the stored price is "Nul", an error entry is added and the price becomes "0", so
        // the event carries an amount of 0.0.
        if (price.equals("Nul")){
            playmap.put("lg_reven_error","本地无法获得金额");
            price="0";
        }
        playmap.put("sku_id",sku);
        playmap.put("order_id",orId);
        playmap.put("user_id",userId);
        playmap.put("play_type",playType);
        playmap.put("ld_time",""+System.currentTimeMillis());

        // The event id is "Ld" plus the current time in milliseconds only when orId is empty; any
        // non-empty order id is used as is.
        String iId="Ld"+System.currentTimeMillis();
        if (!orId.equals("")){
            iId=orId;
        }
        AppsflyerInit.getInstance().purchase(GameConfig.getInstance().getActivity(), Float.parseFloat(price),"play",iId,"USD",playmap);
    }

    public void qooPlay(SubmitPlayBean playBean) {
        playBean.setPayWith("qoo");
        PlayManger.getInstance().play(playBean);
    }


    public void razerGold(SubmitPlayBean playBean) {
        playBean.setPayWith("mol");
        PlayManger.getInstance().play(playBean);
    }

    public void sanSumPlay(SubmitPlayBean playBean) {
        playBean.setPayWith("samsung");
        PlayManger.getInstance().play(playBean);
    }

    public void xsollaPlay(SubmitPlayBean playBean) {
        playBean.setPayWith("mol");
        PlayManger.getInstance().play(playBean);
    }
}
