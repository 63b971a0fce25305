/*
 * Shows the user agreement and privacy links with a consent checkbox. The box's state lives in
 * isCheck, and its icon is redrawn on each toggle. The two links open their configured URLs in an
 * outside viewer. Accept is refused with a terms_tip toast while the box is unticked. Once ticked,
 * accept closes this dialog and calls StarboomManger.SMshowDialog with the saved loginType. The
 * back key is ignored, so accepting is the only way forward.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.StarboomManger;

/**
 * 首次登录前的用户协议与隐私政策。
 * isCheckTerms "1" starts with the box ticked. Accepting stores MMKV "OnePlay", so gameLogin
 * does not show the terms again, and goes on as gameLogin does when no terms are due.
 */
public class TermsDialog extends BaseDialog {

    private TextView tUser, tPrivacy, tYes;
    private ImageView tCheck;
    private boolean isCheck;

    public TermsDialog(FragmentManager fragmentManager, String isCheckTerms) {
        super(fragmentManager);
        // Only the exact string "1" ticks the box at start; null, "0" and "" leave it unticked.
        // Calling equals on the literal keeps a null argument from throwing.
        isCheck = "1".equals(isCheckTerms);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.terms_layout, container, false);
    }

    @Override
    protected void initView() {
        tUser = mView.findViewById(R.id.t_user);
        tPrivacy = mView.findViewById(R.id.t_privacy);
        tCheck = mView.findViewById(R.id.t_check);
        tYes = mView.findViewById(R.id.t_yes);

        tUser.setOnClickListener(this);
        tPrivacy.setOnClickListener(this);
        tCheck.setOnClickListener(this);
        tYes.setOnClickListener(this);

        // The icon is set from isCheck here so the first drawing matches the starting state.
        tCheck.setImageResource(isCheck ? R.mipmap.chek_yes : R.mipmap.chek_no);
    }

    @Override
    protected void onBlack() {
        //必须同意协议后才能登录
    }

    @Override
    protected void onBtClike(View v) {
        if (v.getId() == R.id.t_user) {
            openWeb(GameConfig.getInstance().getConfigBean().getUserAgreementUrl());
        } else if (v.getId() == R.id.t_privacy) {
            openWeb(GameConfig.getInstance().getConfigBean().getPrivacyUrl());
        } else if (v.getId() == R.id.t_check) {
            isCheck = !isCheck;
            tCheck.setImageResource(isCheck ? R.mipmap.chek_yes : R.mipmap.chek_no);
        } else if (v.getId() == R.id.t_yes) {
            if (!isCheck) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.terms_tip));
                return;
            }
            // OnePlay is stored before the dialog closes and the login flow continues.
            MMKVUtils.getInstance().setDev("OnePlay", "1");
            dismiss();
            StarboomManger.getInstance().SMshowDialog(fragmentManager, MMKVUtils.getInstance().getDev("loginType"));
        }
    }

    /**
     * A null or empty URL from the config is skipped, so an unconfigured link does nothing.
     * Otherwise ACTION_VIEW lets the system pick an app to open the page.
     */
    private void openWeb(String url) {
        if (url == null || url.equals("")) return;
        GameConfig.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
