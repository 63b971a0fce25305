/*
 * Drives Google Play in-app purchases for the game. googlePay starts a purchase through GoogleIap,
 * and a successful purchase goes to the server through playPost. playPost first saves a
 * PlayInfoBean in MMKV under the product key and removes it only when the server accepts.
 * queryPlay replays those saved records or, when none remain, posts the purchases Google still
 * reports as owned. The two onRegistrationPlay methods find the pre-registration item among owned
 * purchases, acknowledge it and send it to the server. Results reach the game through GameConfig's
 * game manager interface.
 */
package com.lg.starboom.play;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayBean;
import com.lg.starboom.bean.PlayInfoBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.PlayInterface;
import com.lg.starboom.callback.PurchasesResultInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.event.FacebookEventUtils;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePlay {


    private static GooglePlay googlePlay;

    private final int Faill = 0x123;
    private final int Sucess = 0x1234;

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that first creates the instance. The registration callbacks post here so the game manager
     * gets "true" or "false" on that thread. Faill and Sucess only need to differ from each other.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Faill:
                    GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("false");
                    break;
                case Sucess:
                    GameConfig.getInstance().getGameManagerInterface().onRegistrationPlay("true");
                    break;

            }

        }
    };

    /**
     * Lazily creates one shared instance on the first call; every later call returns that object,
     * so the handler's thread is set by the first caller.
     */
    public static GooglePlay getInstance() {
        if (googlePlay == null) {
            googlePlay = new GooglePlay();
        }
        return googlePlay;
    }

    public GooglePlay() {
    }


    /**
     * 支付
     */
    public void googlePay(String sk, String orderSn, SubmitPlayBean submitPlayBean) {

        // sk is the product id passed to GoogleIap and reused as the MMKV key in playPost.
        // submitPlayBean is only read when the item is already owned.
        GoogleIap.getInstance().googleInapp(sk, orderSn, new PlayInterface() {
            @Override
            public void succ(Purchase purchase) {
                playPost(sk, purchase.getSignature(), purchase.getOriginalJson(), purchase.getPurchaseToken(),
                        orderSn, 3, purchase.getAccountIdentifiers().getObfuscatedAccountId());
            }

            @Override
            public void fail(int code, String err) {
                // 7: item already owned
                if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // An already-owned item goes to AllPlayManger instead of onPlayFail. An
                    // already_purchase event then records the stored u_id together with
                    // submitPlayBean serialised to JSON.
                    AllPlayManger.getInstance().activatePlayError();

                    String u_id = MMKVUtils.getInstance().getDev("u_id");
                    String cp_json = JSON.toJSONString(submitPlayBean);
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("uid", u_id);
                    extra.put("cp_json", cp_json);

                    AppsflyerInit.getInstance().event(extra, "already_purchase");

                } else {
                    GameConfig.getInstance().getGameManagerInterface().onPlayFail(code, err);
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
                }

                // Runs after either branch, so every failure code, including already-owned, also
                // logs a purchase_error event with the code and message.
                Map<String, Object> extra = new HashMap<>();
                extra.put("code", code);
                extra.put("msg", err);
                AppsflyerInit.getInstance().event(extra, "purchase_error");
            }

            @Override
            public void expend(Purchase purchase) {
                // expend only shows the failure toast; it makes no server call and no game-manager
                // callback.
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }
        });
    }

    /**
     * The googlePush callbacks are empty, and a null or empty list returns without a message. Only
     * a query error reaches the game, as "false" through the handler.
     */
    public void onRegistrationPlay() {


        LogUtils.Log("开始查询");
        GoogleIap.getInstance().queryPurchasesAsyncInapp(new PurchasesResultInterface() {
            @Override
            public void onBillingSetupFinished(List<Purchase> list) {
                if (list == null || list.size() == 0) {
                    LogUtils.Log("查询结果 false");
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    // Only the first product of each purchase is compared with the configured
                    // pre-registration code. Every matching purchase is acknowledged and pushed,
                    // not just the first one found.
                    if (list.get(i).getProducts().get(0).equals(GameConfig.getInstance().getConfigBean().getPreRegistrationItemCode())) {
                        Purchase purchase = list.get(i);
                        GoogleIap.getInstance().acknowledgePurchase(purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getProducts().get(0));

                        String googleSignature = purchase.getSignature();
                        String googlePurchase = purchase.getOriginalJson();
                        HashMap<String, Object> jsonMap = new HashMap<>();
                        jsonMap.put("GooglePurchase", googlePurchase);
                        jsonMap.put("GoogleSignature", googleSignature);

                        HttpUtils.getInstance().googlePush(new NetworkCallBack() {
                            @Override
                            public void onSuccess(String msg) {

                            }

                            @Override
                            public void onFail(String err) {

                            }

                            @Override
                            public void onCode(int code) {

                            }
                        }, jsonMap);

                        AppsflyerInit.getInstance().event(jsonMap, "googlePush");
                    }

                }
            }

            @Override
            public void onError(String err) {
                handler.sendEmptyMessage(Faill);

            }
        });
    }


    /**
     * Same scan as the no-argument version, but the match's original JSON and signature are copied
     * into queryRewards and sent with queryAction. A null or empty list sends "false" at once. A
     * non-empty list with no match sends nothing.
     */
    public void onRegistrationPlay(QueryRewardsBean queryRewards) {


        LogUtils.Log("开始查询");
        GoogleIap.getInstance().queryPurchasesAsyncInapp(new PurchasesResultInterface() {
            @Override
            public void onBillingSetupFinished(List<Purchase> list) {
                if (list == null || list.size() == 0) {
                    LogUtils.Log("查询结果 false");
                    handler.sendEmptyMessage(Faill);
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getProducts().get(0).equals(GameConfig.getInstance().getConfigBean().getPreRegistrationItemCode())) {
                        Purchase purchase = list.get(i);
                        LogUtils.Log("查询结果 tr23s");
                        GoogleIap.getInstance().acknowledgePurchase(purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getProducts().get(0));


                        String googleSignature = purchase.getSignature();
                        String googlePurchase = purchase.getOriginalJson();
                        queryRewards.setGooglePurchase(googlePurchase);
                        queryRewards.setGoogleSignature(googleSignature);
                        LogUtils.Log("查询结果 trues");
                        // onSuccess and onFail post the result to the game, while onCode only
                        // logs. Each matching purchase makes its own request, so several matches
                        // can produce several messages.
                        HttpUtils.getInstance().queryAction(queryRewards, new NetworkCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                LogUtils.Log("成功" + msg);
                                handler.sendEmptyMessage(Sucess);
                            }

                            @Override
                            public void onFail(String err) {
                                LogUtils.Log("失败" + err);
                                handler.sendEmptyMessage(Faill);
                            }

                            @Override
                            public void onCode(int code) {
                                LogUtils.Log("失败onCode" + code);
                            }
                        });

                    }

                }
            }

            @Override
            public void onError(String err) {
                handler.sendEmptyMessage(Faill);

            }
        });
    }

    /**
     * Used by both paths of queryPlay. The record is saved under sk before the request, so after a
     * failed request or a crash it stays in MMKV for the next queryPlay. Example: a record with
     * index 2 is replayed with start 2 and stored with index 1, then with start 1 and stored with
     * index 0.
     */
    public void playPost(String sk, String Signature, String Purchase, String Token, String orderSn, int start) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("OrderSn", orderSn);
        data.put("GoogleSignature", Signature);
        data.put("GooglePurchase", Purchase);
        PlayInfoBean playInfoBean = new PlayInfoBean();
        playInfoBean.setOrderSn(orderSn);
        playInfoBean.setGoogleSignature(data.get("GoogleSignature").toString());
        playInfoBean.setGooglePurchase(data.get("GooglePurchase").toString());
        playInfoBean.setToken(Token);
        playInfoBean.setIndex(start - 1);

        // Writing under sk replaces any earlier record for the same product id, so at most one
        // pending order per product is kept.
        MMKVUtils.getInstance().setPLaySku(sk, JSON.toJSONString(playInfoBean));

        HttpUtils.getInstance().playPost(data, new NetworkCallBack() {
            @Override
            public void onSuccess(String msg) {
                // The record is dropped only after the server accepts the purchase; handlePurchase
                // then receives the token and sk.
                MMKVUtils.getInstance().removePlaySku(sk);
                GoogleIap.getInstance().handlePurchase(Token, sk);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");

            }

            @Override
            public void onFail(String err) {
                // The record is kept on failure, so a later queryPlay posts it again.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, err);

            }

            @Override
            public void onCode(int code) {
                LogUtils.Log("强行销毁::" + playInfoBean.getIndex());
                // Code 6600 clears the record and acknowledges the purchase only once the index is
                // zero or below. With a higher index the record stays for another replay.
                if (code == 6600 && playInfoBean.getIndex() <= 0) {
                    LogUtils.Log("强行销毁::");
                    MMKVUtils.getInstance().removePlaySku(sk);
                    GoogleIap.getInstance().acknowledgePurchase(Token, Purchase, sk);
                }
            }
        });

    }

    /**
     * Called from googlePay. It keeps the same save and remove rules as the six-argument version.
     * It also shows a toast on both outcomes and can send a Facebook purchase event.
     */
    public void playPost(String sk, String Signature, String Purchase, String Token, String orderSn, int start, String ext) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("OrderSn", orderSn);
        data.put("GoogleSignature", Signature);
        data.put("GooglePurchase", Purchase);
        PlayInfoBean playInfoBean = new PlayInfoBean();
        playInfoBean.setOrderSn(orderSn);
        playInfoBean.setGoogleSignature(Signature);
        playInfoBean.setGooglePurchase(Purchase);
        playInfoBean.setToken(Token);
        playInfoBean.setIndex(start - 1);

        MMKVUtils.getInstance().setPLaySku(sk, JSON.toJSONString(playInfoBean));

        HttpUtils.getInstance().playPost(data, new NetworkCallBack() {
            @Override
            public void onSuccess(String msg) {
                MMKVUtils.getInstance().removePlaySku(sk);
                GoogleIap.getInstance().handlePurchase(Token, sk);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess(ext);

                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));


                // A null or "0" FbRecordPay skips the Facebook event; the purchase is already
                // reported by this point.
                if (GameConfig.getInstance().getConfigBean().getFbRecordPay() == null ||
                        GameConfig.getInstance().getConfigBean().getFbRecordPay().equals("0")) {
                    return;
                }

                // The amount comes from parsing the server reply as PlayBean. Any parse or event
                // exception is swallowed, so it cannot undo the success already reported.
                try {
                    LogUtils.Log("开启事件打点");
                    PlayBean playCurrBean = JSON.parseObject(msg, PlayBean.class);
                    FacebookEventUtils.getInstance().purEvent(playCurrBean.getAmount());

                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String err) {
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, err);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));

            }

            @Override
            public void onCode(int code) {
                LogUtils.Log("强行销毁::" + playInfoBean.getIndex());
                if (code == 6600 && playInfoBean.getIndex() <= 0) {
                    LogUtils.Log("强行销毁::");
                    MMKVUtils.getInstance().removePlaySku(sk);
                    GoogleIap.getInstance().acknowledgePurchase(Token, Purchase, sk);
                }
            }
        });

    }

    /**
     * This is the recovery entry point. When saved records exist, each one is posted again with
     * its stored index as start, which lowers the index by one per replay. When none exist,
     * Google's owned purchases are posted, skipping the pre-registration item.
     */
    public void queryPlay() {
        String[] allKeys = MMKVUtils.getInstance().getPlayMMKV().allKeys();
        if (allKeys == null || allKeys.length == 0) {
            LogUtils.Log("google 补单");
            GoogleIap.getInstance().queryPurchasesAsyncInapp(new PurchasesResultInterface() {
                @Override
                public void onBillingSetupFinished(List<Purchase> list) {
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchases = list.get(i);

                        if (!list.get(i).getProducts().get(0).equals(GameConfig.getInstance().getConfigBean().getPreRegistrationItemCode())) {
                            playPost(purchases.getProducts().get(0), purchases.getSignature(), purchases.getOriginalJson(),
                                    purchases.getPurchaseToken(), purchases.getAccountIdentifiers().getObfuscatedAccountId(), 3);
                        }


                    }


                    LogUtils.Log(list.size() + "");
                }

                @Override
                public void onError(String err) {
                    LogUtils.Log(err + "  ");

                }
            });



        }else {
            LogUtils.Log("本地 补单");
            for (int i = 0; i < allKeys.length; i++) {
                // Each key is a product id. Its stored JSON supplies the signature, purchase,
                // token, order and index for the repost.
                PlayInfoBean playInfoBean = JSON.parseObject(MMKVUtils.getInstance().getPLaySku(allKeys[i]), PlayInfoBean.class);
                playPost(allKeys[i], playInfoBean.getGoogleSignature(), playInfoBean.getGooglePurchase(), playInfoBean.getToken(), playInfoBean.getOrderSn(), playInfoBean.getIndex());
            }
        }



    }
}
