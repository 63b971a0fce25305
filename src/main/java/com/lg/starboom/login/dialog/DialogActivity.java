/*
 * Hosts the open-service popup page in a transparent, full-screen WebView. onCreate reads the
 * OpenServiceBean from GameConfig before calling initView, because initView uses the bean for both
 * the JsSDK bridge and the page URL. After the view is built, the window attributes get
 * hide-navigation and immersive flags.
 */
package com.lg.starboom.login.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lg.starboom.R;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

public class DialogActivity extends AppCompatActivity {
    private WebView webView;

    private CoordinatorLayout cl;

    private OpenServiceBean openServiceBean;

    @SuppressLint("ResourceAsColor")
    public void hideNavigationBar() {
        // 隐藏导航栏和状态栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    protected void initView() {
        webView = findViewById(R.id.p_webView);
        cl = findViewById(R.id.c_layout);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The bridge is registered before loadUrl, so page scripts can reach JsSDK from the first
        // load.
        webView.addJavascriptInterface(new WebAcitivtyCall(openServiceBean,DialogActivity.this), "JsSDK");

        // apiDomain and appId are joined as plain text without encoding, after a '?' added to the
        // configured popup URL.
        String url = openServiceBean.getOpenServicePopupH5Url()+"?apiDomain="+GameConfig.getInstance().getConfigBean().getApiHost()+"&appId="+GameConfig.getInstance().getBaseKeyBean().getAppId();

        LogUtils.Log(url);

        webView.loadUrl(url);

        webView.setBackgroundColor(Color.parseColor("#00000000"));
        // A transparent colour plus alpha 0 make the WebView itself see-through, so only the page
        // content covers the screen behind it.
        webView.getBackground().setAlpha(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_main);

        // Must be set before initView, which reads it for both the bridge and the URL.
        openServiceBean = GameConfig.getInstance().getOpenServiceBean();

        hideNavigationBar();

        initView();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);

    }
}
