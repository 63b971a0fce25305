/*
 * Registration form for a new e-mail account. initView binds the fields and hooks up the eye
 * toggle, which flips eyePass and switches both password fields between masked and plain text
 * together. The create button validates the input in a fixed order. Only when every check passes
 * does it show the loading dialog and pass the address, password, type 275 and this dialog to
 * LoginManger.emailLogin. The back arrow and the back key both return to EmailLoginDialog.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

/**
 * 注册邮箱账号：LoginManger.emailLogin type 275 creates the account and logs in.
 */
public class CreatDialog extends BaseDialog {

    private ImageView pBlack, crLogo, crVisb;
    private EditText crEmail, crPass, crPassY;
    private TextView crCreat;
    /**
     * Starts true to match the masked fields. It must stay in step with the eye icon and both
     * fields, which the cr_visb branch updates together.
     */
    private boolean eyePass = true;

    public CreatDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.creat_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        crLogo = mView.findViewById(R.id.cr_logo);
        crEmail = mView.findViewById(R.id.cr_email);
        crPass = mView.findViewById(R.id.cr_pass);
        crVisb = mView.findViewById(R.id.cr_visb);
        crPassY = mView.findViewById(R.id.cr_pass_y);
        crCreat = mView.findViewById(R.id.cr_creat);

        pBlack.setOnClickListener(this);
        crVisb.setOnClickListener(this);
        crCreat.setOnClickListener(this);

        // ConfigUtils fills the logo view, the same call LoginDialog makes for its own logo.
        ConfigUtils.getInstance().logoImg(crLogo);
    }

    @Override
    protected void onBlack() {
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.p_black) {
            dismiss();
            new EmailLoginDialog(fragmentManager).show(fragmentManager, "email");
        } else if (v.getId() == R.id.cr_visb) {
            eyePass = !eyePass;
            //eyePass 为 true 时隐藏密码
            crVisb.setImageResource(eyePass ? R.mipmap.eve_yes : R.mipmap.eve_no);
            // Both the password and the confirmation field get the same transformation, so they
            // switch between hidden and shown together.
            crPass.setTransformationMethod(eyePass ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            crPassY.setTransformationMethod(eyePass ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        } else if (v.getId() == R.id.cr_creat) {
            // The e-mail is trimmed but the password is not. Spaces count as password characters,
            // so " abcd " is six characters and passes the length check.
            String email = crEmail.getText().toString().trim();
            String pass = crPass.getText().toString();
            if (email.equals("")) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            } else if (pass.equals("")) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.pass_null));
            } else if (pass.length() < 6) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error4));
            } else if (!pass.equals(crPassY.getText().toString())) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error3));
            } else {
                // The loading dialog goes up before emailLogin starts, so it is already showing
                // while the request runs.
                LoginUtils.getInstance().showLoadin(fragmentManager);
                LoginManger.getInstance().emailLogin(email, pass, 275, CreatDialog.this);
            }
        }
    }
}
