/*
 * Email and password sign-in dialog. initView fills the email from MMKV "Emailnum", and when an
 * "isPass" entry exists it also fills the stored "Passnum" password; the string "Nul" is treated
 * as no stored value. The remember checkbox (isPass) and the eye toggle (eyePass) only change
 * local state and images. At login, isPass decides whether the "isPass" entry is written or
 * removed before LoginManger.emailLogin runs. The other buttons switch to password reset, account
 * creation or back to LoginDialog.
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

import androidx.annotation.Nullable;

import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class EmailLoginDialog extends BaseDialog {

    private ImageView imgEd1, cVisb, cNumpass;
    private EditText cEmail, cPass;
    private TextView cSlipPass;
    private TextView cLogin, cCreat, cSetpass;
    private ImageView Pblack, email_logo;
    /**
     * Both start true on each new dialog, meaning remember is on and the password is masked,
     * whatever was stored before.
     */
    private boolean isPass = true,eyePass=true;

    public EmailLoginDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.emaillogin_layout, container, false);
    }

    @Override
    protected void initView() {
        imgEd1 = mView.findViewById(R.id.img_ed1);
        cEmail = mView.findViewById(R.id.c_email);

        cVisb = mView.findViewById(R.id.c_visb);

        cPass = mView.findViewById(R.id.c_pass);
        cNumpass = mView.findViewById(R.id.c_numpass);
        cSlipPass = mView.findViewById(R.id.c_slip_pass);
        cLogin = mView.findViewById(R.id.c_login);
        cCreat = mView.findViewById(R.id.c_creat);

        cSetpass = mView.findViewById(R.id.c_setpass);
        Pblack = mView.findViewById(R.id.p_black);
        email_logo = mView.findViewById(R.id.email_logo);

        cSetpass.setOnClickListener(this);
        cLogin.setOnClickListener(this);
        cCreat.setOnClickListener(this);
        cVisb.setOnClickListener(this);
        cNumpass.setOnClickListener(this);
        Pblack.setOnClickListener(this);

        // Read here but used only after the email field is filled.
        String is = MMKVUtils.getInstance().getDev("isPass");

        ConfigUtils.getInstance().logoImg(email_logo);

        // The reset-password link is shown only when GameConfig turns it on; otherwise its
        // visibility comes from the layout.
        if (GameConfig.getInstance().isSetpass()) cSetpass.setVisibility(android.view.View.VISIBLE);

        String Emailnum = MMKVUtils.getInstance().getDev("Emailnum");
        if (!Emailnum.equals("Nul")) cEmail.setText(Emailnum);



        // Email and password are both filled only when the remember entry exists and both values
        // are stored; this sets the email again to the same stored value.
        if (!is.equals("Nul")){

            String num = MMKVUtils.getInstance().getDev("Emailnum");
            String pass = MMKVUtils.getInstance().getDev("Passnum");
            if (!num.equals("Nul") && !pass.equals("Nul")){
                cEmail.setText(num);
                cPass.setText(pass);
            }

        }
    }


    @Override
    protected void onBlack() {
        Pblack.performClick();
    }

    @Override
    protected void onBtClike(View view) {
        if (view.getId() == R.id.c_setpass) {

            dismiss();

            SetPassDialog setPassDialog = new SetPassDialog(fragmentManager, 1);
            setPassDialog.show(fragmentManager, "setpass");

        } else if (view.getId() == R.id.c_numpass) {

            // Flips the remember choice; it is saved only when login is tapped.
            if (isPass) {

                isPass = false;
                cNumpass.setImageResource(R.mipmap.chek_no);
            } else {

                isPass = true;
                cNumpass.setImageResource(R.mipmap.chek_yes);
            }

        } else if (view.getId() == R.id.c_visb) {

            // eyePass true means masked; the first tap shows the password through
            // HideReturnsTransformationMethod.
            if (eyePass){
                eyePass=false;

                cVisb.setImageResource(R.mipmap.eve_no);

                //显示密码
                cPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            }else {
                cVisb.setImageResource(R.mipmap.eve_yes);
                eyePass=true;
                //隐藏密码
                cPass.setTransformationMethod(PasswordTransformationMethod.getInstance());


            }
        } else if (view.getId() == R.id.c_login) {



            String email = cEmail.getText().toString();
            String pass = cPass.getText().toString();

            // An empty email or password stops with a toast before anything is saved or sent.
            if (email.equals("")||email==null){
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
                return;
            }
            if (pass.equals("")||email==null){
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.pass_null));
                return;
            }

            // Writes "1" so the next dialog also fills the password, or removes the entry so
            // initView fills only the email.
            if (isPass) {
                MMKVUtils.getInstance().setDev("isPass", "1");
            } else {

                MMKVUtils.getInstance().removeDev("isPass");
            }

            LoginUtils.getInstance().showLoadin(fragmentManager);
            // The loading dialog is shown before the login request starts.
            LoginManger.getInstance().emailLogin(email, pass,276, EmailLoginDialog.this);

        } else if (view.getId() == R.id.c_creat) {

            CreatDialog creatDialog = new CreatDialog(fragmentManager);
            creatDialog.show(fragmentManager, "creat");
            dismiss();

        }else if (view.getId() == R.id.p_black){
            // Back returns to the main LoginDialog; the back key reaches here through onBlack.
            dismiss();
            LoginDialog loginDialog = new LoginDialog(fragmentManager);
            loginDialog.show(fragmentManager,"login");
        }
    }
}
