/*
 * Shows the work-order web page in a transparent, full-screen activity and connects it to the
 * game. onCreate inflates the layout and hides the system bars. It then calls initView, which
 * builds the page URL from stored login values (MMKV "userToken", "GameId", "AppId") and the
 * "web_json" intent extra, loads the page and wires the clients. The chrome client opens a system
 * image picker for file inputs and keeps the WebView callback in uploadMessage until
 * onActivityResult answers it. Page scripts send JSON commands to JsSDK.execMethod. For
 * "getGameUserInfo" it replies by calling a named page function, but only while the current page
 * has the configured URL's scheme, host and port.
 */
package com.lg.starboom.login.dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.R;
import com.lg.starboom.bean.GameInfoWebBean;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;

public class ConsultDialogActivity extends AppCompatActivity {
    private WebView ConsultWebview;

    /**
     * Pending file-chooser callback from the page; it is non-null only between onShowFileChooser
     * and the matching onActivityResult, and is reset to null once answered.
     */
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * Request code that lets onActivityResult tell the picker result apart from any other activity
     * result.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1;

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
        // Fully transparent decor background, so whatever is behind this activity stays visible
        // around the page.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
    }

    protected void initView() {
        ConsultWebview = findViewById(R.id.Consult_WebView);

        String url=GameConfig.getInstance().getConfigBean().getWorkOrderUrl();

        String Token = MMKVUtils.getInstance().getDev("userToken");
        String GameId=MMKVUtils.getInstance().getDev("GameId");
        String AppId=MMKVUtils.getInstance().getDev("AppId");

        // The starter must pass a "web_json" extra holding the role fields; the same extra is
        // parsed again when the page asks for user info.
        GameInfoWebBean gameInfoWebBean = JSON.parseObject(getIntent().getStringExtra("web_json"), GameInfoWebBean.class);

        String ServerId=gameInfoWebBean.getServerId();
        String RoleId=gameInfoWebBean.getRoleId();
        String RoleName=gameInfoWebBean.getRoleName();
        String VipLv=gameInfoWebBean.getVipLv();

        // Only the query values are percent-encoded, while the base URL is used as configured; for
        // example a role name "A B" is sent as RoleName=A%20B.
        String open=String.format("%s?Token=%s&GameId=%s&AppId=%s&ServerId=%s&RoleId=%s&RoleName=%s&VipLv=%s",url,Uri.encode(Token),Uri.encode(GameId),Uri.encode(AppId),Uri.encode(ServerId),Uri.encode(RoleId),Uri.encode(RoleName),Uri.encode(VipLv));

        LogUtils.Log(open);

        ConsultWebview.loadUrl(open);
        WebSettings webSettings = ConsultWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许SessionStorage/LocalStorage存储
        webSettings.setDomStorageEnabled(true);
        //当h5界面有需要的地方没有显示出来，这时候设置这个属性可以显示出来。
        webSettings.setLoadWithOverviewMode(true);  //缩放最小的范围

        //WebView+适配响应式网站
        webSettings.setUseWideViewPort(true);//关键点

        ConsultWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Every navigation, including links to other hosts, is loaded inside this same
                // WebView; returning true tells WebView the app handled it, so no outside browser
                // is opened.
                view.loadUrl(String.valueOf(request.getUrl()));

                return true;
            }

        });

        ConsultWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request that is still pending is answered with null (a cancelled
                // choice) before the new callback replaces it, so no callback is left unanswered.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                LogUtils.Log("申请打开文件选择器");

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");   //设置文件类型
                // Multiple selection is allowed, which is why onActivityResult reads either
                // ClipData (several images) or getData (one image).
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
                startActivityForResult(Intent.createChooser(i,"File Chooser"),FILE_CHOOSER_RESULT_CODE);


                // Returning true means the app owns this request and will answer filePathCallback
                // itself.
                return true;
            }
        });

        // Exposes WebAppInterface to page scripts as JsSDK; execMethod is the only method in that
        // class marked for script access.
        ConsultWebview.addJavascriptInterface(new WebAppInterface(), "JsSDK");
        webSettings.setDatabaseEnabled(true);

        ConsultWebview.setBackgroundColor(Color.parseColor("#00000000"));
        ConsultWebview.getBackground().setAlpha(0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.Log("走到onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);


        if (requestCode == FILE_CHOOSER_RESULT_CODE) { // 识别是否是返回选择文件的回调
            // Nothing to answer if the request was already settled.
            if (null == uploadMessage)  return;

            // Stays null when the picker is cancelled or returns nothing, which the page receives
            // as a cancelled choice.
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                ClipData clipData;
                clipData = intent.getClipData();//适用于多选照片
                if (clipData != null) {
                    results = new Uri[intent.getClipData().getItemCount()]; // 有可能是多选，所以这里是数组不是单个对象
                    for (int i = 0; i < results.length; i++) {
                        results[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                } else if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                }


            }

            // The callback is answered and cleared whether or not images were picked, so a later
            // onShowFileChooser starts with no pending callback.
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        }

    }


    /**
     * Tells whether pageUrl has the same origin as the configured work-order URL: scheme and host
     * are compared ignoring case, ports exactly, and path and query are ignored. Uri.getPort gives
     * -1 when no port is written, so a page with an explicit port 443 does not match a base URL
     * with none (443 vs -1). A null page or base URL gives false.
     */
    private boolean isWorkOrderPage(String pageUrl) {
        String base = GameConfig.getInstance().getConfigBean().getWorkOrderUrl();
        if (pageUrl == null || base == null) return false;
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(base);
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getPort() == page.getPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_dialog);

        // Bars are hidden before initView, so the page is laid out in the full-screen window.
        hideNavigationBar();

        initView();

        // After the view is built, the hide-navigation and immersive flags are also stored in the
        // window attributes.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);

    }

    /**
     * Script-callable bridge. Its methods run on a WebView background thread, which is why all
     * work on the WebView is posted with runOnUiThread.
     */
    public class WebAppInterface  {


        @JavascriptInterface
        public void execMethod(String execMethod) {

            LogUtils.Log(execMethod);

             // Expects JSON with a "func" name and a "params" object carrying "callBackName"; the
             // callback name is read even for commands that do not use it.
             WebParamsActionBean webParamsBean = JSON.parseObject(execMethod, WebParamsActionBean.class);

            String func = webParamsBean.getFunc();

            String callbackname = webParamsBean.getParams().getCallBackName();


            //关闭子窗口
            if (func.equals("closeView")){

                // "closeView" ends this activity and returns to the game.
                finish();

            }else if (func.equals("getGameUserInfo")){

                //这里js传的回调函数名字不是固定的,是动态的使用方法读取js的参数然后在调

                String  Token = MMKVUtils.getInstance().getDev("userToken");
                String  GameId = MMKVUtils.getInstance().getDev("GameId");
                String  AppId = MMKVUtils.getInstance().getDev("AppId");

                // Re-reads the role fields from the launch extra and adds the stored GameId, AppId
                // and Token, so the reply carries the same data the page URL was built from.
                GameInfoWebBean gameInfoWebBean=JSON.parseObject(getIntent().getStringExtra("web_json"), GameInfoWebBean.class);

                gameInfoWebBean.setGameId(GameId);
                gameInfoWebBean.setAppId(AppId);
                gameInfoWebBean.setToken(Token);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The origin is checked again at reply time on the UI thread, because the
                        // WebView may have navigated elsewhere since loading; a page from another
                        // origin gets no reply.
                        if (!isWorkOrderPage(ConsultWebview.getUrl())) {
                            return;
                        }
                        // Calls the page function named by the script with the bean's JSON as one
                        // string argument; for example callBackName "onInfo" gives
                        // window['onInfo']('{...}').
                        String call = "window['"+callbackname+"']('"+JSON.toJSONString(gameInfoWebBean)+"')";
                        LogUtils.Log("23333:"+call);
                        ConsultWebview.evaluateJavascript(call, null);

                    }
                });

            }
        }
    }
}
