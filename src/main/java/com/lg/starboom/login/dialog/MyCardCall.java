package com.lg.starboom.login.dialog;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

/**
 * The "JsSDK" bridge of the web pay page (MyCardActivity). The page reports the outcome with
 * "paySuccess" or "payFail" and closes itself with "closeView"; closing before any outcome is a
 * cancelled payment. The game hears one outcome per page.
 */
public class MyCardCall {
    private Activity activity;
    private boolean reported = false;

    public MyCardCall(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void execMethod(final String params) {
        LogUtils.Log(params);
        WebParamsActionBean webActionBean = JSON.parseObject(params, WebParamsActionBean.class);
        String fun = webActionBean == null ? null : webActionBean.getFunc();
        if ("paySuccess".equals(fun)) {
            report(true, "支付成功");
        } else if ("payFail".equals(fun)) {
            report(false, "支付失败");
        } else if ("closeView".equals(fun)) {
            report(false, "取消支付");
            activity.runOnUiThread(activity::finish);
        }
    }

    private void report(boolean success, String msg) {
        if (reported) {
            return;
        }
        reported = true;
        if (success) {
            GameConfig.getInstance().getGameManagerInterface().onPlaySuccess(msg);
        } else {
            GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, msg);
        }
    }
}
