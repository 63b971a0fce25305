package com.lg.starboom.login.dialog;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

/**
 * The "JsSDK" bridge of the web pay page (MyCardActivity), like WebAcitivtyCall: the page tells the
 * outcome with "paySuccess" or "payFail" and closes itself with "closeView".
 */
public class MyCardCall {
    private Activity activity;

    public MyCardCall(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void execMethod(final String params) {
        LogUtils.Log(params);
        WebParamsActionBean webActionBean = JSON.parseObject(params, WebParamsActionBean.class);
        switch (webActionBean.getFunc()) {
            case "paySuccess":
                GameConfig.getInstance().getGameManagerInterface().onPlaySuccess("支付成功");
                break;
            case "payFail":
                GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "支付失败");
                break;
            case "closeView":
                activity.runOnUiThread(activity::finish);
                break;
        }
    }
}
