/*
 * Runs purchases through the LD SDK. ldInit sets the SDK up with the current activity, then play
 * builds an LdGamePayInfo and opens the charge view. If charging fails because the user is not
 * logged in, loginLd shows the login view and, on success, calls play again with the same
 * arguments. The two methods alternate this way until login fails or the charge ends another way.
 * Each step reports to Appsflyer through sdkEvent, with "0" for success and "1" for failure.
 */
package com.lg.starboom.play;

import com.ld.sdk.LDSdk;
import com.ld.sdk.LDSdkManager;
import com.ld.sdk.core.bean.LdGamePayInfo;
import com.ld.sdk.internal.LDCallback;
import com.ld.sdk.internal.LDException;
import com.ld.sdk.internal.LDLoginCallback;
import com.ld.sdk.internal.LDNotLoginException;
import com.ld.sdk.internal.LDPayCallback;
import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.event.AppsflyerInit;

public class LdPlay {

    private static LdPlay ldPlay;

    /**
     * Lazily creates one shared instance on the first call and returns it afterwards.
     */
    public static LdPlay getInstance() {
        if (ldPlay == null) {
            ldPlay = new LdPlay();
        }
        return ldPlay;
    }

    public LdPlay() {
    }


    public void ldInit() {


        // Lets the back key close the LD login view; it is set before init runs.
        LDSdk.setLoginViewBackPressEnabled(true);
        LDSdkManager.getInstance()
                .init(GameConfig.getInstance().getActivity(), new LDCallback<Boolean>() {
                    @Override
                    public void done(Boolean result, LDException e) {
                        // A null exception counts as success, whatever the Boolean result is.
                        if (e == null) {
                            LogUtils.Log("ld初始化成功");
                            AppsflyerInit.getInstance().sdkEvent("ldinit", "0", "初始化成功");
                        } else {
                            AppsflyerInit.getInstance().sdkEvent("ldinit", "1", e.toString());
                            LogUtils.Log("ld初始化失败" + e.toString());
                        }
                    }
                });


    }

    /**
     * 登录
     */
    public void loginLd(String tradeName, String cpOrderId, String product, String cpUserId, String currencyType,
            String price, String payload) {

        // The seven arguments are only carried through to play. On error the user sees a toast and
        // the game gets onPlayFail with code 17, so the purchase attempt ends there. Logout is
        // ignored.
        LDSdkManager.getInstance().showLoginView(GameConfig.getInstance().getActivity(), new LDLoginCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                AppsflyerInit.getInstance().sdkEvent("ldlogin", "0", "登录成功");
                play(tradeName, cpOrderId, product, cpUserId, currencyType, price, payload);
                LogUtils.Log("ld登录成功");

            }

            @Override
            public void onError(String s) {
                AppsflyerInit.getInstance().sdkEvent("ldlogin", "1", s.toString());
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.ld_login_error));
                LogUtils.Log("ld失败" + s);
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "错误");

            }

            @Override
            public void onLogout() {

            }
        });


    }

    /**
     * 支付
     */
    public void play(String tradeName, String cpOrderId, String product, String cpUserId, String currencyType,
            String price, String payload) {

        LdGamePayInfo ld = new LdGamePayInfo();
        ld.tradeName = tradeName;
        ld.cpOrderId = cpOrderId;
        ld.productId = product;
        ld.cpUserId = cpUserId;
        ld.currencyType = currencyType;
        // price must be a whole-number string, for example "499" gives 499. Long.parseLong throws
        // NumberFormatException otherwise, before any charge view opens.
        ld.commodityPrice = Long.parseLong(price);
        ld.transparentParams = payload;

        LogUtils.Log(ld.checkError() + "::::" + ld.tradeName + ld.cpOrderId + ld.productId + ld.cpUserId + ld.currencyType +
                ld.commodityPrice + ld.transparentParams);

        LogUtils.Log(tradeName + "::::" + cpOrderId + "::::" + product + "::::" + cpUserId + "::::" + currencyType +
                "::::" + Long.parseLong(price) + "::::" + payload);

        LDSdkManager.getInstance().

                showChargeView(GameConfig.getInstance().getActivity(), ld, new LDPayCallback() {
                    @Override
                    public void onSuccess(String payOrderId, String productId) {
                        AppsflyerInit.getInstance().sdkEvent("ldplay", "0", payOrderId + ":::" + productId);
                        Long.parseLong(price);
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.ld_play_sucess));
                        GameConfig.getInstance().getGameManagerInterface().onPlaySuccess(productId);
                        LogUtils.Log("ld支付成功" + productId);
                        // AllPlayManger receives both the product that was requested and the
                        // product id the SDK returned.
                        AllPlayManger.getInstance().playEvent(product, productId);

                    }

                    @Override
                    public void onCancel() {
                        AppsflyerInit.getInstance().sdkEvent("ldplay", "1", "onCancel");
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
                        GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "取消支付");
                        LogUtils.Log("ld支付取消");

                    }

                    @Override
                    public void onError(LDException e) {
                        AppsflyerInit.getInstance().sdkEvent("ldplay", "1", e.getMessage());
                        LogUtils.Log("ld支付失败" + e.toString());
                        // Only a not-logged-in error retries, through loginLd. Any other error
                        // ends the purchase with a toast and onPlayFail.
                        if (e instanceof LDNotLoginException) {
                            loginLd(tradeName, cpOrderId, product, cpUserId, currencyType, price, payload);
                        } else {
                            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.play_no));
                            GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "错误");
                        }

                    }
                });

    }


}
