/*
 * Script bridge for the web page inside DialogActivity: the page calls execMethod with a JSON
 * string whose func field picks the action. "closeView" finishes that activity, "toOpenServiceApp"
 * opens the open-service jump URL, and any other func is ignored.
 */
package com.lg.starboom.login.dialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

public class WebAcitivtyCall {
    private OpenServiceBean openServiceBean;
    private QueryRewardsBean queryRewardsBean;
    private DialogActivity dialogActivity;

    public WebAcitivtyCall(OpenServiceBean openServiceBean,DialogActivity dialogActivity) {
        this.openServiceBean = openServiceBean;
        this.dialogActivity = dialogActivity;
    }

    /**
     * Both the try path and the catch path start the same ACTION_VIEW intent for url; the catch
     * runs when url has fewer than 25 characters or the package lookup throws.
     */
    private  void  openApp(String url) {
        try {
            url.substring(25);
            GameConfig.getInstance().getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            GameConfig.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }catch (Exception e){
            GameConfig.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }
    private  void  openWeb(String url) {
        GameConfig.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    @JavascriptInterface
    public void execMethod(final String params )
    {

        LogUtils.Log(params);

        WebParamsActionBean webActionBean = JSON.parseObject(params,WebParamsActionBean.class);
        String fun = webActionBean.getFunc();
        if (fun.equals("closeView")){
            dialogActivity.finish();
        }else {
            if (fun.equals("toOpenServiceApp")){
                String url = openServiceBean.getOpenServiceJumpUrl();
                // Jump type 1 goes through openApp; any other value goes straight to openWeb.
                if (openServiceBean.getOpenServiceJumpType() ==1){
                    openApp(url);
                }else {
                    openWeb(url);
                }
            }
        }
    }
}
