/*
 * Reward web page shown inside a dialog. The URL and reward bean come from the constructor, or
 * from onCreate after the dialog is recreated. onSaveInstanceState writes both to the bundle, with
 * the bean stored as fastjson text. initView enables JavaScript and registers a WebViewQueryCall
 * bound to this dialog and the bean. It then appends the API host and app id to the URL and loads
 * the page on a transparent background.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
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
    /** For the system's recreation (see WebDialog); onCreate takes the page and its reward back from the saved state. */
    public WebQueryDialog() {
        super(null, null);
    }
    public WebQueryDialog(FragmentManager fragmentManager, QueryRewardsBean queryRewardsBean, String url) {
        super(fragmentManager, null);
        this.queryRewardsBean = queryRewardsBean;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null bundle means the dialog is being recreated. On first creation the values
        // from the constructor are kept.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            // The bean is rebuilt by parsing the JSON text saved in onSaveInstanceState, so after
            // recreation the bridge gets a new object rather than the one the opener passed.
            queryRewardsBean = JSON.parseObject(savedInstanceState.getString("reward"), QueryRewardsBean.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("reward", JSON.toJSONString(queryRewardsBean));
    }

    @Override
    protected void initView() {
        WebView webView = mView.findViewById(R.id.p_webView);
        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is added before loadUrl, so the page's script finds JsSDK from its first
        // load.
        webView.addJavascriptInterface(new WebViewQueryCall(WebQueryDialog.this,queryRewardsBean), "JsSDK");
        //url 可能已带 ?isBind=
        String link = url+(url.contains("?")?"&":"?")+"apiDomain="+GameConfig.getInstance().getConfigBean().getApiHost()+"&appId="+GameConfig.getInstance().getBaseKeyBean().getAppId();
        LogUtils.Log(link);
        webView.loadUrl(link);
        // Both the view's colour and its background's alpha are cleared, so the dialog behind
        // shows through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = webView.getBackground();
        background.setAlpha(0);
    }
}
