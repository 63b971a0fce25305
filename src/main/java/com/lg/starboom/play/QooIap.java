/*
 * Wraps the QooApp open SDK for initialization, login, purchase, consumption and restoring earlier
 * purchases, all reached through one lazily created instance and all tied to the activity held by
 * GameConfig. SDK replies arrive as JSON text whose data field is Base64-encoded UTF-8 JSON, which
 * the callbacks decode and parse with fastjson into bean classes. A completed purchase, and every
 * order returned by a restore, is passed to qooConsume with its purchase id and token. Purchase
 * outcomes go both to the caller's QooPlayInterface and to AppsflyerInit as analytics events.
 */
package com.lg.starboom.play;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.QooLoginBeanBase64;
import com.lg.starboom.bean.QooPlayBean;
import com.lg.starboom.bean.QooPlayBeanBase64;
import com.lg.starboom.bean.QooRestoreBean;
import com.lg.starboom.bean.QooRestoreBeanBase64;
import com.lg.starboom.callback.QooPlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.LoginManger;
import com.qooapp.opensdk.QooAppOpenSDK;
import com.qooapp.opensdk.common.PaymentCallback;
import com.qooapp.opensdk.common.QooAppCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * qoo支付组件
 */
public class QooIap {
    /**
     * Shared instance, set on the first getInstance call.
     */
    private static QooIap qooIap;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static QooIap getInstance() {
        if (qooIap == null) {
            qooIap = new QooIap();
        }
        return qooIap;
    }


    /**
     * 支付消耗
     */
    public void qooConsume(String purchase_id, String token) {
        // Consumes one order by purchase id and token; success logs and sends a handlePurchase
        // event, while an error is dropped by the empty onError.
        QooAppOpenSDK.getInstance().consume(new QooAppCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.Log("消耗成功");
                AppsflyerInit.getInstance().sdkEvent("lg_play", "handlePurchase", "");
            }

            @Override
            public void onError(String s) {

            }
        }, purchase_id, token);
    }


    /**
     * 初始化
     */
    public void qooInit() {
        // Static SDK initialization; the outcome is only logged, so callers get no success or
        // failure signal.
        QooAppOpenSDK.initialize(new QooAppCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.Log("Qo初始化成功");
            }

            @Override
            public void onError(String s) {
                LogUtils.Log("Qo初始化失败" + s);
            }
        }, GameConfig.getInstance().getActivity());
    }


    /**
     * 登录
     */
    public void qooLogin() {
        // Starts the QooApp login on the GameConfig activity; the reply code decides between
        // forwarding the user id and starting the login again.
        QooAppOpenSDK.getInstance().login(new QooAppCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.Log("Qo登录成功" + s);
                // activatePlayError runs on every successful callback, before the reply code is
                // checked.
                AllPlayManger.getInstance().activatePlayError();
                QooPlayBean bean = JSON.parseObject(s, QooPlayBean.class);
                // Only code 200 carries a usable user; any other code, like onError below, calls
                // qooLogin again, with no limit on the number of attempts.
                if (bean.getCode() == 200) {
                    try {
                        // The data field is Base64 (DEFAULT flags) decoded and read as UTF-8
                        // before being parsed as the login bean; an encoding failure is rethrown
                        // unchecked.
                        String player = new String(Base64.decode(bean.getData(), Base64.DEFAULT), "UTF-8");
                        QooLoginBeanBase64 bean1 = JSON.parseObject(player, QooLoginBeanBase64.class);
                        LoginManger.getInstance().qooLogin(bean1.getUser_id());
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    qooLogin();
                }
            }

            @Override
            public void onError(String s) {
                LogUtils.Log("Qo登录失败" + s);
                qooLogin();
            }
        }, GameConfig.getInstance().getActivity());
    }

    /**
     * 支付
     */
    public void qooPluy(String appProductId, String appProductName, String appTransactionId, float price, QooPlayInterface qooPlayInterface) {
        // Starts a purchase and maps the three SDK outcomes to caller codes: a non-200 completion
        // gives 19, a cancel gives 17 and an error gives 18.
        QooAppOpenSDK.getInstance().purchase(new PaymentCallback() {
            @Override
            public void onComplete(String s) {
                // The completion text is parsed first only to read code and the Base64 data field.
                QooPlayBean bean = JSON.parseObject(s, QooPlayBean.class);
                if (bean.getCode() == 200) {
                    try {
                        String play = new String(Base64.decode(bean.getData(), Base64.DEFAULT), "UTF-8");
                        LogUtils.Log(play + "::::");
                        QooPlayBeanBase64 playBeanBase64 = JSON.parseObject(play, QooPlayBeanBase64.class);
                            LogUtils.Log("支付成功");
                            // Consumption is started before the caller's succ runs and is not
                            // awaited, so succ fires whether or not the consume later succeeds.
                            qooConsume(playBeanBase64.getPurchase_id(), playBeanBase64.getToken());
                            // The raw, still-encoded reply is sent as the event value, not the
                            // decoded purchase.
                            AppsflyerInit.getInstance().sdkEvent("lg_play", "qoo_onSuccess", s);
                            LogUtils.Log(price + "：：价格");
                            qooPlayInterface.succ(playBeanBase64);
                    } catch (UnsupportedEncodingException e) {
                        // The caller is told of the failure before the exception is rethrown, so
                        // the fail callback still runs.
                        qooPlayInterface.fail(19, "异常");
                        throw new RuntimeException(e);
                    }

                } else {
                    // Every non-200 code reaches the caller as code 19 with the same fixed
                    // message.
                    qooPlayInterface.fail(19, "已退款");
                    AppsflyerInit.getInstance().sdkEvent("lg_play", "qoo_error", s);
                }

            }

            @Override
            public void onCancel() {
                qooPlayInterface.fail(17, "取消");
                AppsflyerInit.getInstance().sdkEvent("lg_play", "qoo_error", "取消");
            }

            @Override
            public void onError(String s) {
                qooPlayInterface.fail(18, s);
                AppsflyerInit.getInstance().sdkEvent("lg_play", "qoo_error", s);
            }
        }, GameConfig.getInstance().getActivity(), appProductId, appProductName, appTransactionId);
    }


/**
 * 恢复购买并消耗未消耗的订单
 * */
    public void qooRestorePurchases(){
        // Fetches unconsumed orders and consumes each one.
        QooAppOpenSDK.getInstance().restorePurchases( new QooAppCallback() {
            @Override
            public void onSuccess(String s) {
                QooRestoreBean bean = JSON.parseObject(s,QooRestoreBean.class);
                LogUtils.Log(bean.getData()+"::::");
                // The comparison with the literal W10 is made on the still-encoded data, so only
                // that exact string skips decoding; any other code than 200 skips everything.
                if(bean.getCode()==200&&!bean.getData().equals("W10")){
                    try {
                        String play = new String(Base64.decode(bean.getData(), Base64.DEFAULT), "UTF-8");
                        LogUtils.Log(play+"::::");
                        // The decoded text must be a JSON array; each entry is consumed on its
                        // own, and their results are not collected.
                        List<QooRestoreBeanBase64> list = JSON.parseArray(play,QooRestoreBeanBase64.class);
                        for (int i = 0; i <list.size() ; i++) {
                            qooConsume(list.get(i).getPurchase_id(),list.get(i).getToken());
                        }
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.Log("解析错误");
                        throw new RuntimeException(e);
                    }
                }
            }

            // Restore errors are ignored.
            @Override
            public void onError(String s) {

            }
        });
    }

}
