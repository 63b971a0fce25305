/*
 * Collects the e-mail address to bind. The back arrow returns to UserInfoDialog, and the back key
 * goes the same way through onBlack. The next button checks the trimmed address and, if it passes,
 * opens BingDialog with it. Both paths show the next dialog before dismissing this one.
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
import com.lg.starboom.config.GameConfig;

/**
 * 绑定邮箱第一步：asks for the e-mail, then BingDialog sends the code and sets the password.
 */
public class BingCodeDialog extends BaseDialog {

    private ImageView pBlack;
    private EditText beEmail;
    private TextView beNext;

    public BingCodeDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.bingemail_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        beEmail = mView.findViewById(R.id.be_email);
        beNext = mView.findViewById(R.id.be_next);

        pBlack.setOnClickListener(this);
        beNext.setOnClickListener(this);
    }

    @Override
    protected void onBlack() {
        // Back is routed through the arrow's click, so the back key and the arrow both land on
        // UserInfoDialog.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.p_black) {
            new UserInfoDialog(fragmentManager).show(fragmentManager, "user");
            dismiss();
        } else if (v.getId() == R.id.be_next) {
            String email = beEmail.getText().toString().trim();
            // Only the presence of an '@' is tested here. "abc" gets the email_null toast, while
            // "a@b" passes this test.
            if (!email.contains("@")) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            } else if (email.contains("@guest-mail.example")) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error4));
            } else {
                new BingDialog(fragmentManager, email).show(fragmentManager, "bing");
                dismiss();
            }
        }
    }
}
