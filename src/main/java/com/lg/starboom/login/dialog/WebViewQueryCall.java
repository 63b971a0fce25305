/*
 * Script bridge for a WebQueryDialog page that grants rewards: execMethod reads func from the
 * page's JSON and matches it against a chain of names. Each reward action writes its type into the
 * one QueryRewardsBean held here and calls give, which adds the "give" action and passes the bean
 * to HttpUtils.queryAction. Likes and community visits report the reward before FbUtils is called,
 * while sharing reports only after the share succeeds.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lg.starboom.R;
import com.lg.starboom.Utils.FbUtils;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.WebParamsActionBean;
import com.lg.starboom.callback.FacebookShareCallBack;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.GameDisposition;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.Utils.ShareUtils;
import com.lg.starboom.networke.HttpUtils;

public class WebViewQueryCall {

    private WebQueryDialog baseDialog;
    /**
     * One bean is reused for every reward; each action overwrites its type before give runs, so
     * the type passed on is whichever was written last.
     */
    private QueryRewardsBean queryRewardsBean;

    public WebViewQueryCall(WebQueryDialog baseDialog, QueryRewardsBean queryRewardsBean) {
        this.baseDialog = baseDialog;
        this.queryRewardsBean = queryRewardsBean;
    }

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
     * A no-argument call from page script is accepted and does nothing.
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
                // The bind reward is only reported; the dialog stays open.
                queryRewardsBean.setType(GameDisposition.ActionBing);
                give();
            }else {
                if (fun.equals("toBindEmail")){
                    // Closes this dialog before opening the account panel on the current
                    // activity's fragment manager.
                    baseDialog.dismiss();
                    FragmentManager fragmentManager =  GameConfig.getInstance().getActivity().getFragmentManager();
                    UserInfoDialog dialog = new UserInfoDialog(fragmentManager);
                    dialog.show(fragmentManager,"user");
                }else {
                    if (fun.equals("toLike")){
                        queryRewardsBean.setType(GameDisposition.ActionLinke);
                        // give runs before onFB(1), so the reward request is sent whatever onFB
                        // then does.
                        give();
                        FbUtils.getInstance().onFB(1);
                    }else {
                        if (fun.equals("toCommunity")){
                            queryRewardsBean.setType(GameDisposition.ActionOpen);
                            give();
                            FbUtils.getInstance().onFB(0);
                        }else {
                            if (fun.equals("toShare")){

                                // Only a successful share sets the share type and calls give;
                                // cancel and error show a toast and send nothing.
                                ShareUtils.getInstance().facebookShareLink(GameConfig.getInstance().getConfigBean().getFacebookShareUrl(), new FacebookShareCallBack() {
                                    @Override
                                    public void onSuccess(Sharer.Result result) {
                                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_yes));
                                        queryRewardsBean.setType(GameDisposition.ActionShare);
                                        give();
                                    }

                                    @Override
                                    public void onCancel() {
                                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_cale));
                                    }

                                    @Override
                                    public void onError(FacebookException error) {
                                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_no));
                                    }
                                });

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the action to "give" and passes the bean to queryAction; all three callbacks are empty,
     * so neither the page nor the user learns whether the reward went through.
     */
    public void give(){
        queryRewardsBean.setAction("give");
        HttpUtils.getInstance().queryAction(queryRewardsBean, new NetworkCallBack() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(String s) {

            }

            @Override
            public void onCode(int i) {

            }
        });
    }
}
