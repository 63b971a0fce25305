package com.lg.starboom.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lg.starboom.R;
import com.lg.starboom.login.dialog.MyCardCall;

public class MyCardActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycard_layout);
        webView=findViewById(R.id.nycard_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//开启js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//Html5 API flag
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        //设置一个WebViewClient子类，用于处理拦截非常规协议的请求事件
        webView.setWebViewClient(new WebViewClient(){
            String packageName;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.Log(url);
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    //H5地址，由当前WebView直接加载
                    return false;
                }else {
                    handleIntent(url);
                    return true;
                }


            }

            // 去GooglePlay上下载相应应用
            private void toGooglePaly(String packageName) {
                try {
                    // The market scheme needs an installed store app; without one,
                    // ActivityNotFoundException leads to the web listing instead.
                    MyCardActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    MyCardActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }

            private void  handleIntent(String uri){

                try {
                    Intent intent;
                    if (uri.startsWith("intent://")) {
                        // Adding the browsable category and clearing the component and selector
                        // means the parsed Intent can reach only activities that accept browsable
                        // links, not an explicit target written into the link.
                        intent  = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        packageName = intent.getPackage();
                    }else {
                        intent =new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    }
                    MyCardActivity.this.startActivity(intent);
                } catch (Exception e) {
                    // Catches parse errors and failed launches alike.
                    handleCatch(e);
                }
            }

            private void handleCatch(Exception e) {
                if (null != this.packageName) {
                    toGooglePaly(this.packageName);
                } else {
                    Toast.makeText(MyCardActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }


        });

        String url=getIntent().getStringExtra("url");
        // Registered before loadUrl so the first page load can already call JsSDK.
        webView.addJavascriptInterface(new MyCardCall(this),"JsSDK");
        webView.loadUrl(url);

    }

    @Override

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.Log(intent.getData().getQueryParameter("message"));

    }
}
