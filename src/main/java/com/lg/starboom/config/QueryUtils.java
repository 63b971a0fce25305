/*
 * Routes reward queries from the game either to the server or to web dialogs, through one shared
 * instance. queryReward sends the bean with the query action and reports a single success flag to
 * the game manager. isBingEmail fetches the user's profile, marks the bind-email page URL with
 * whether an email is set, and shows that page in a WebQueryDialog. shareDialog shows the share
 * page in the same dialog type, with no request first.
 */
package com.lg.starboom.config;

import android.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.UserInfoBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.login.dialog.WebQueryDialog;
import com.lg.starboom.networke.HttpUtils;

public class QueryUtils {
    private static QueryUtils queryUtils;

    public static QueryUtils getInstance() {
        if (queryUtils == null) {
            queryUtils = new QueryUtils();
        }
        return queryUtils;
    }

    public void queryReward(QueryRewardsBean queryRewardsBean) {
        // Overwrites the action on the caller's bean before it is sent.
        queryRewardsBean.setAction(GameDisposition.ActionQuery);
        HttpUtils.getInstance().queryAction(queryRewardsBean, new NetworkCallBack() {

            // 请求成功回调
            @Override
            public void onSuccess(String json) {
                //成功调用
                GameConfig.getInstance().getGameManagerInterface().onQueryReward(true);
            }

            @Override
            public void onFail(String msg) {
                GameConfig.getInstance().getGameManagerInterface().onQueryReward(false);
            }

            // A non-success code is reported the same way as a failure, so the game only sees
            // false.
            @Override
            public void onCode(int code) {
                GameConfig.getInstance().getGameManagerInterface().onQueryReward(false);
            }
        });
    }

    public void isBingEmail(QueryRewardsBean queryRewardsBean) {
        HttpUtils.getInstance().getUserStats(new NetworkCallBack() {
            // 请求成功回调
            @Override
            public void onSuccess(String json) {
                UserInfoBean userInfoBean = JSON.parseObject(json, UserInfoBean.class);
                String bingUrl = GameConfig.getInstance().getConfigBean().getBindEmailH5Url();
                //判断用户是否已绑定邮箱
                if (userInfoBean.getEmail() != null && !userInfoBean.getEmail().equals("")) {
                    // A non-empty email gives the suffix ?isBind=1, while a null or empty one
                    // gives ?isBind=0; the configured URL is expected to carry no query of its
                    // own, since ? is appended.
                    bingUrl = bingUrl + "?isBind=" + (1);
                } else {
                    bingUrl = bingUrl + "?isBind=" + (0);
                }
                FragmentManager fm = GameConfig.getInstance().getActivity().getFragmentManager();
                WebQueryDialog webQueryDialog = new WebQueryDialog(fm,queryRewardsBean,bingUrl);
                webQueryDialog.show(fm, "binbg");
            }

            // A failed profile request shows no dialog and tells the game nothing.
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCode(int code) {

            }
        });
    }


    // 弹窗给奖励
    public void shareDialog(QueryRewardsBean queryRewardsBean) {
        FragmentManager fragmentManager = GameConfig.getInstance().getActivity().getFragmentManager();
        String fbH5Url = GameConfig.getInstance().getConfigBean().getFbH5Url();
        WebQueryDialog shareDialog = new WebQueryDialog(fragmentManager, queryRewardsBean, fbH5Url);
        shareDialog.show(fragmentManager, "web");
    }

}
