package com.lg.starboom.login.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lg.starboom.R;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

/**
 * 奖励 H5 页（绑定邮箱奖励、Facebook 奖励），JsSDK 为 WebViewQueryCall。
 */
public class WebQueryDialog extends DialogFragment {
    private View mView;
    private WebView webView;
    private QueryRewardsBean queryRewardsBean;
    private String url;
    public WebQueryDialog(FragmentManager fragmentManager, QueryRewardsBean queryRewardsBean, String url) {
        this.queryRewardsBean = queryRewardsBean;
        this.url = url;
    }

    protected void initView() {
        webView = mView.findViewById(R.id.p_webView);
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

    public void initWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;   // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Drawable background = dialogWindow.getDecorView().getBackground();
        background.setAlpha(0);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.webview_main, container, false);
        initWindow();
        initView();
        return mView;
    }
}
