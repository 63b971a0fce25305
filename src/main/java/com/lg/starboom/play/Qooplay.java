/*
 * Routes game purchase requests to QooIap and reports results to the game's GameManagerInterface
 * plus a toast. play passes a QooPlayInterface whose callbacks notify the game and record the
 * purchase through AllPlayManger. qooPost records a pending order in MMKV under the given key,
 * posts it for server checking, and on success removes the record, reports success and asks
 * SamSungIap to consume the item. Because the record is written before the request and removed
 * only on server success, a failed post leaves it stored.
 */
package com.lg.starboom.play;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.R;
import com.lg.starboom.bean.PlayInfoBean;
import com.lg.starboom.bean.QooPlayBeanBase64;
import com.lg.starboom.callback.ConsumePurchasedItemsCallback;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.QooPlayInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.networke.HttpUtils;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Qooplay {
    private static Qooplay qooplay;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Qooplay getInstance(){
        if (qooplay==null){
            qooplay=new Qooplay();
        }
        return qooplay;
    }


    /**
     * price is only logged here and forwarded; QooIap uses it only for logging as well.
     */
    public  void play(String appProductId, String appProductName,String appTransactionId,float price){
        LogUtils.Log(price+"");
        QooIap.getInstance().qooPluy(appProductId, appProductName, appTransactionId,price, new QooPlayInterface() {
            @Override
            public void fail(int code,String error) {
                // Fail codes from QooIap (17, 18 or 19) reach the game unchanged, followed by the
                // play_no toast.
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(code,error);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
            }

            @Override
            public void succ(QooPlayBeanBase64 purchase) {
                // The purchase is recorded with the game's product id and the Qoo purchase id
                // before the game hears of success.
                AllPlayManger.getInstance().playEvent(appProductId, purchase.getPurchase_id());
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));
            }
        });

    }



    public void qooPost(String str,String appProductId,String appTransactionId,int type){
        HashMap<String,Object> map=new HashMap<>();
        // OrderSn is the text before the first underscore, e.g. A12_b7 gives A12; an id with no
        // underscore makes indexOf return -1 and substring throw.
        map.put("OrderSn",appTransactionId.substring(0,appTransactionId.indexOf("_")));
        map.put("PurchaseId",appProductId);
        PlayInfoBean bean=new PlayInfoBean();
        // The stored bean keeps the full transaction id, while the request carries only the
        // prefix.
        bean.setOrderSn(appTransactionId);
        bean.setProductId(map.get("PurchaseId").toString());
        // The stored index is type minus one, e.g. type 3 stores 2.
        bean.setIndex(type-1);
        // Saved before the request so the pending order survives a failed or interrupted post.
        MMKVUtils.getInstance().setPLaySku(str,JSON.toJSONString(bean));
        HttpUtils.getInstance().playSamsungPost(map, new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // The pending record is removed only when the server accepts the order.
                MMKVUtils.getInstance().removePlaySku(str);
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_yes));
                // appProductId is passed as the ids to consume; both consume callbacks are empty,
                // so a consume failure goes unreported.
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
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17,error);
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
