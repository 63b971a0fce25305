/*
 * Dialog fragment that fills the screen with a transparent WebView showing the open-service popup
 * page. onCreateView inflates the layout, then initWindow styles the dialog window and initView
 * loads the page, with a WebViewCall exposed to its script as JsSDK so the page can close this
 * dialog or trigger actions.
 */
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
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

public class WebDialog extends DialogFragment {
    protected View mView;
    private WebView webView;
    private OpenServiceBean openServiceBean;
    private FragmentManager fragmentManager;
    /** The system recreates a shown dialog (rotation, a restored process) through this; the page is the one GameConfig holds. */
    public WebDialog() {
        this(null, GameConfig.getInstance().getOpenServiceBean());
    }
    public WebDialog(FragmentManager fragmentManager, OpenServiceBean openServiceBean) {
        this.openServiceBean = openServiceBean;
        this.fragmentManager = fragmentManager;
    }

    protected void initView() {
        webView = mView.findViewById(R.id.p_webView);
        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The interface is added before loadUrl so page script can reach JsSDK from its first
        // load.
        webView.addJavascriptInterface(new WebViewCall(WebDialog.this,openServiceBean), "JsSDK");
        // The page URL is the popup URL with apiDomain set to the configured API host and appId
        // set to the app id, appended as query parameters.
        String url = openServiceBean.getOpenServicePopupH5Url()+"?apiDomain="+GameConfig.getInstance().getConfigBean().getApiHost()+"&appId="+GameConfig.getInstance().getBaseKeyBean().getAppId();
        LogUtils.Log(url);
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
        Drawable background = webView.getBackground();
        background.setAlpha(0);

    }



    public void initWindow() {
        // Window features must be requested before content is set; DialogFragment sets the
        // dialog's content only after onCreateView returns, so calling this from there is in time.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        // super is where DialogFragment attaches the inflated view to its dialog.
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.webview_main, container, false);
        initWindow();
        initView();
        return mView;
    }
}
