/*
 * Sends a password reset for an e-mail address. initView pre-fills the field from MMKV: in mode 1
 * with the last login e-mail, otherwise with the bound one, unless the stored value is "Nul". The
 * confirm button shows the loading dialog and passes the trimmed field text and this dialog to
 * LoginManger.setPass. The back arrow and the back key lead to the dialog that mode names.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

/**
 * 重置密码：sends the reset e-mail through LoginManger.setPass.
 * mode 1 comes from EmailLoginDialog, mode 2 from UserInfoDialog; back returns there.
 */
public class SetPassDialog extends BaseDialog {

    private ImageView pBlack;
    private EditText sEmail;
    private TextView sYes;
    /**
     * Any value other than 1 is treated like mode 2, both for the pre-fill key and for where back
     * leads.
     */
    private int mode;

    public SetPassDialog(FragmentManager fragmentManager, int mode) {
        super(fragmentManager);
        this.mode = mode;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.setpass_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        sEmail = mView.findViewById(R.id.s_email);
        sYes = mView.findViewById(R.id.s_yes);

        pBlack.setOnClickListener(this);
        sYes.setOnClickListener(this);

        //登录页用上次登录的邮箱，个人中心用已绑定的邮箱
        String email = MMKVUtils.getInstance().getDev(mode == 1 ? "Emailnum" : "EADD");
        // A stored "Nul" leaves the field empty for the user to type in.
        if (!email.equals("Nul")) sEmail.setText(email);
    }

    @Override
    protected void onBlack() {
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.p_black) {
            dismiss();
            if (mode == 1) {
                new EmailLoginDialog(fragmentManager).show(fragmentManager, "email");
            } else {
                new UserInfoDialog(fragmentManager).show(fragmentManager, "user");
            }
        } else if (v.getId() == R.id.s_yes) {
            LoginUtils.getInstance().showLoadin(fragmentManager);
            // setPass receives whatever the field holds after trimming, even if the user edited
            // the pre-filled address.
            LoginManger.getInstance().setPass(sEmail.getText().toString().trim(), SetPassDialog.this);
        }
    }
}
