/*
 * Script bridge for WebDialog's page, exposed there as JsSDK: execMethod parses the JSON it gets,
 * reads func, and walks a chain of string checks where the first match decides the action. Close
 * and bind-email requests act on the dialog, the like, community and open-service requests launch
 * URLs, and "receiveBindEmailRewards" and "toShare" are accepted with no effect.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

public class WebViewCall {
    WebDialog baseDialog;
    private OpenServiceBean openServiceBean;
    private QueryRewardsBean queryRewardsBean;

    public WebViewCall(WebDialog baseDialog, OpenServiceBean openServiceBean) {
        this.baseDialog = baseDialog;
        this.openServiceBean = openServiceBean;
    }

    /**
     * Both the try path and the catch path start the same ACTION_VIEW intent; the catch is reached
     * when url has fewer than 25 characters or the package lookup throws.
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

    /**
     * Lets page script call execMethod with no argument; the call does nothing.
     */
    @JavascriptInterface
    public void execMethod()
    {

    }
    @JavascriptInterface
    public void execMethod(final String params )
    {

        LogUtils.Log(params);

        WebParamsActionBean webActionBean = JSON.parseObject(params,WebParamsActionBean.class);
        String fun = webActionBean.getFunc();
        if (fun.equals("closeView")){
            baseDialog.dismiss();

        }else {
            if(fun.equals("receiveBindEmailRewards")){
            }else {
                if (fun.equals("toBindEmail")){
                    // Closes the web dialog first, then opens the account panel on the current
                    // activity's fragment manager, where an email can be bound.
                    baseDialog.dismiss();
                    FragmentManager fragmentManager =  GameConfig.getInstance().getActivity().getFragmentManager();
                    UserInfoDialog dialog = new UserInfoDialog(fragmentManager);
                    dialog.show(fragmentManager,"user");
                }else {
                    if (fun.equals("toLike")){
                        // The like and community URLs come from the config bean, not from the
                        // page's parameters.
                        openApp(GameConfig.getInstance().getConfigBean().getFbLikeUrl());
                    }else {
                        if (fun.equals("toCommunity")){
                            openApp(GameConfig.getInstance().getConfigBean().getFbCommunityUrl());
                        }else {
                            if (fun.equals("toShare")){

                            }else {
                                if (fun.equals("toOpenServiceApp")){
                                    String url = openServiceBean.getOpenServiceJumpUrl();
                                    // Jump type 1 goes through openApp; any other value goes to
                                    // openWeb.
                                    if (openServiceBean.getOpenServiceJumpType() ==1){
                                        openApp(url);
                                    }else {
                                        openWeb(url);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
