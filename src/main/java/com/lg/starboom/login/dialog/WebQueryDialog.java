package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lg.starboom.R;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

/**
 * 奖励 H5 页（绑定邮箱奖励、Facebook 奖励）: WebDialog's window, with WebViewQueryCall as JsSDK.
 */
public class WebQueryDialog extends WebDialog {
    private QueryRewardsBean queryRewardsBean;
    private String url;
    public WebQueryDialog(FragmentManager fragmentManager, QueryRewardsBean queryRewardsBean, String url) {
        super(fragmentManager, null);
        this.queryRewardsBean = queryRewardsBean;
        this.url = url;
    }

    @Override
    protected void initView() {
        WebView webView = mView.findViewById(R.id.p_webView);
        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new WebViewQueryCall(WebQueryDialog.this,queryRewardsBean), "JsSDK");
        //url 可能已带 ?isBind=
        String link = url+(url.contains("?")?"&":"?")+"apiDomain="+GameConfig.getInstance().getConfigBean().getApiHost()+"&appId="+GameConfig.getInstance().getBaseKeyBean().getAppId();
        LogUtils.Log(link);
        webView.loadUrl(link);
        webView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = webView.getBackground();
        background.setAlpha(0);
    }
}
