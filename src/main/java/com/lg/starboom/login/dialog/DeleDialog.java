/*
 * First confirmation screen for account deletion; it holds the email to pass on. The back image
 * returns to UserInfoDialog, the delete button opens DeleCodeDialog with the same email, and
 * cancel only closes this dialog.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lg.starboom.R;

public class DeleDialog extends BaseDialog {
    private ImageView pBlack;
    private TextView dDele,dCalcle;
    private String email;
    public DeleDialog(FragmentManager fragmentManager, String email) {
        super(fragmentManager);
        this.email = email;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.deleverify_layout, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);

        dDele = mView.findViewById(R.id.d_dele);
        dCalcle = mView.findViewById(R.id.d_calcle);

        pBlack.setOnClickListener(this);
        dDele.setOnClickListener(this);
        dCalcle.setOnClickListener(this);
    }

    @Override
    protected void onBlack() {
        // The back key goes through the back image's click, so it also reopens UserInfoDialog.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View view) {
        if (view.getId() == R.id.p_black) {

            UserInfoDialog userInfoDialog = new UserInfoDialog(fragmentManager);
            // The next dialog is shown before this one is dismissed, on the same FragmentManager.
            userInfoDialog.show(fragmentManager, "user");
            dismiss();

        }else if (view.getId() == R.id.d_dele){
            DeleCodeDialog deleCodeDialog = new DeleCodeDialog(fragmentManager,email);
            deleCodeDialog.show(fragmentManager,"dele");
            dismiss();
        }else if (view.getId() == R.id.d_calcle){
            dismiss();
        }
    }
}
