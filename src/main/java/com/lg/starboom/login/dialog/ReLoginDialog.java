/*
 * Runs the re-login needed before a Google or Facebook account can bind an e-mail. The relogin
 * button reads the saved loginType, shows the loading dialog and asks LoginUtils for a fresh token
 * from the matching provider. A token leads to onReLogin, which re-authenticates through
 * LoginUtils.reLogin and, on success, opens BingCodeDialog. Each failure hides the loading dialog
 * and shows a toast: creat_error6 when no token came back, error9 when re-authentication failed.
 * This dialog stays open for another try. The back arrow and the back key return to
 * UserInfoDialog.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.callback.LoginInterfaceToken;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginUtils;

/**
 * Google/Facebook 账号绑定邮箱前重新登录：Firebase only links an e-mail after a recent login.
 * The Google ID token or Facebook access token re-authenticates the user, then BingCodeDialog.
 */
public class ReLoginDialog extends BaseDialog {

    private ImageView pBlack;
    private TextView rRelogin;

    public ReLoginDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.relogin_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        rRelogin = mView.findViewById(R.id.r_relogin);

        pBlack.setOnClickListener(this);
        rRelogin.setOnClickListener(this);
    }

    @Override
    protected void onBlack() {
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.p_black) {
            new UserInfoDialog(fragmentManager).show(fragmentManager, "user");
            dismiss();
        } else if (v.getId() == R.id.r_relogin) {
            //loginType 为 Google 或 Facebook，与 LoginUtils.GOOGLE / FACEBOOK 相同
            String type = MMKVUtils.getInstance().getDev("loginType");
            // One callback serves both providers. type is captured here so onReLogin knows which
            // provider the token came from.
            LoginInterfaceToken tokenCall = new LoginInterfaceToken() {
                @Override
                public void onfull(String token) {
                    onReLogin(type, token);
                }

                @Override
                public void onError(String s) {
                    LoginUtils.getInstance().dissmis();
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error6));
                }
            };
            LoginUtils.getInstance().showLoadin(fragmentManager);
            // Any type other than LoginUtils.GOOGLE goes to the Facebook branch.
            if (type.equals(LoginUtils.GOOGLE)) {
                LoginUtils.getInstance().bingGoogle(tokenCall);
            } else {
                LoginUtils.getInstance().bingFacebook(tokenCall);
            }
        }
    }

    /**
     * On success the loading dialog is closed first, then BingCodeDialog is shown, and only then
     * is this dialog dismissed.
     */
    private void onReLogin(String type, String token) {
        LoginUtils.getInstance().reLogin(type, token, new LoginInterfaceToken() {
            @Override
            public void onfull(String s) {
                LoginUtils.getInstance().dissmis();
                new BingCodeDialog(fragmentManager).show(fragmentManager, "bing");
                dismiss();
            }

            @Override
            public void onError(String s) {
                LoginUtils.getInstance().dissmis();
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error9));
            }
        });
    }
}
