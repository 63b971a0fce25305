/*
 * First login screen, offering guest, Google, Facebook and e-mail login. For the three direct
 * methods the steps run in a fixed order: store the method's sign under "loginsign", show the
 * loading dialog, then start the matching LoginManger flow with this dialog. Because of that
 * order, the sign is already saved before any login result can come back. The e-mail choice
 * instead clears the sign and moves on to EmailLoginDialog. The back key does nothing, so the only
 * way out is to pick a method.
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
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.Utils.SharedPreferencesUtils;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

/**
 * 登录方式选择：游客、Google、Facebook、邮箱。
 * The choice is kept in SharedPreferences "loginsign", which LoginManger reads to restore the
 * login type of a Firebase session.
 */
public class LoginDialog extends BaseDialog {

    private ImageView lLogo;
    private TextView lGuest, lGoogle, lFacebook, lEmail;

    public LoginDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.login_layout, container, false);
    }

    @Override
    protected void initView() {
        lLogo = mView.findViewById(R.id.l_logo);
        lGuest = mView.findViewById(R.id.l_guest);
        lGoogle = mView.findViewById(R.id.l_google);
        lFacebook = mView.findViewById(R.id.l_facebook);
        lEmail = mView.findViewById(R.id.l_email);

        lGuest.setOnClickListener(this);
        lGoogle.setOnClickListener(this);
        lFacebook.setOnClickListener(this);
        lEmail.setOnClickListener(this);

        ConfigUtils.getInstance().logoImg(lLogo);
    }

    @Override
    protected void onBlack() {
        //必须登录，返回键不关闭
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.l_guest) {
            // The sign is written before the login starts, so it is in place whichever way the
            // flow returns.
            loginSign(LoginManger.sd_guest);
            LoginUtils.getInstance().showLoadin(fragmentManager);
            LoginManger.getInstance().guestEmailLogin(this);
        } else if (v.getId() == R.id.l_google) {
            loginSign(LoginManger.sd_gogle);
            LoginUtils.getInstance().showLoadin(fragmentManager);
            LoginManger.getInstance().googleLogin(this);
        } else if (v.getId() == R.id.l_facebook) {
            loginSign(LoginManger.sd_facebook);
            LoginUtils.getInstance().showLoadin(fragmentManager);
            LoginManger.getInstance().facebookLogin(this);
        } else if (v.getId() == R.id.l_email) {
            // An e-mail account has no sign of its own: drop an old one so it is not taken for a guest
            SharedPreferencesUtils.remove(GameConfig.getInstance().getActivity(), "loginsign");
            // EmailLoginDialog is shown before this dialog is dismissed, the same order the other
            // navigation paths in these dialogs use.
            new EmailLoginDialog(fragmentManager).show(fragmentManager, "email");
            dismiss();
        }
    }

    /**
     * Writes the chosen sign to the "loginsign" preference of the game activity. A later choice
     * overwrites it, and the e-mail branch removes it.
     */
    private void loginSign(String sign) {
        SharedPreferencesUtils.setParam(GameConfig.getInstance().getActivity(), "loginsign", sign);
    }
}
