/*
 * Handles ONE store reviews through one shared instance. GetProdId asks the store's developer API
 * about this app's package and only logs the answer. openReviewPopup shows a loading dialog and
 * opens the store app on the product page whose ID comes from the sg_ostore_id string. It then
 * polls on the main thread until the game is back in the foreground, and dismisses the dialog. The
 * handler, the runnable and the cancel flag are shared between that method and its polling task.
 */
package com.lg.starboom.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lg.starboom.R;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.networke.HttpUtils;

public class OneStoreReviewsManager {
    private static OneStoreReviewsManager oneStoreReviewsManager;

    public static OneStoreReviewsManager getInstance() {
        if (oneStoreReviewsManager == null) {
            oneStoreReviewsManager = new OneStoreReviewsManager();
        }
        return oneStoreReviewsManager;
    }

    // 异步轮询任务
    private String prodId;
    private Handler handler;
    private Runnable runnable;
    /**
     * True once polling has stopped; reset to false each time openReviewPopup starts a new poll.
     */
    private boolean isTaskCancelled;

    public void GetProdId() {
        //查询接入开发者的appId
        String GetAppIdUrl = "https://oneapi.onestore.net/api/devcenter/getAppVersion/v1?pkgNm=" + GameConfig.getInstance().getActivity().getPackageName();

        //提交 http 请求，获取 GetAppIdUrl 地址的返回结果
        HttpUtils.getInstance().onGet(GetAppIdUrl, new NetworkCallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtils.Log("one store返回商品相关信息：" + json);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.Log("未查询到商品Id：" + msg);
            }

            @Override
            public void onCode(int code) {

            }
        });
    }

    //打开one store评价弹窗
    public void openReviewPopup() {
        // Every way out dismisses this dialog: at once when the store app is missing, otherwise
        // when polling sees the game in front again.
        LoginUtils.getInstance().showLoadin(GameConfig.getInstance().getActivity().getFragmentManager());
        //以onestore://打开 Onestore App
        //uri可以替换成具体的应用提层页面，如：onestore://common/product/prodId11859382
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/" + GameConfig.getInstance().getAResourcesStr(R.string.sg_ostore_id)));
        LogUtils.Log("one store 商品id（在string中添加）："+GameConfig.getInstance().getAResourcesStr(R.string.sg_ostore_id));
        try {
            //执行intent
            GameConfig.getInstance().getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.Log("one store 应用未安装");
            // Returning here means no polling starts when the store app could not be opened.
            LoginUtils.getInstance().dissmis();
            return;
        }
        //启动异步轮询任务循环，10秒后开始，每隔3秒判断一次是否已从one store返回
        handler = new Handler(Looper.getMainLooper());
        isTaskCancelled = false;
        // The first check comes 10 seconds after posting, then one every 3 seconds while the game
        // stays in the background; a return at 14 seconds is noticed by the check at 16.
        runnable = new Runnable() {
            @Override
            public void run() {
                // 判断游戏是否回到前台
                if (GameConfig.getInstance().isAppInForeground()) {
                    // Posted to the same main handler, so the dismissal runs after this check
                    // finishes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            LogUtils.Log("从one store返回到应用");
                            LoginUtils.getInstance().dissmis();
                        }
                    });

                    // 取消异步轮询任务
                    if (handler != null && runnable != null && !isTaskCancelled) {
                        // Clearing handler and runnable lets the next openReviewPopup build fresh
                        // ones.
                        handler.removeCallbacks(runnable);
                        runnable = null;
                        handler = null;
                        isTaskCancelled = true;
                    }
                    // 游戏回到前台，取消异步轮询任务
                } else {
                    // 游戏不在前台，继续执行异步轮询任务
                    handler.postDelayed(this, 3000); // 每隔3秒执行一次异步轮询任务
                }
            }
        };

        // 启动异步轮询任务
        handler.postDelayed(runnable, 10000); // 初始延迟

    }
}
