/*
 * Shows the payment tip, then either cancels the payment for the bean it was given or continues
 * it. On acceptance the order matters: Utils.setTimeTips records the tip first, then this dialog
 * closes, then a PlayDialog opens with the same bean. The chooser therefore runs with the tip
 * already recorded.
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
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.Utils;

/**
 * The daily payment tip of "pd" builds, shown before the first payment of the day. Acknowledging
 * it records today's tip and goes on to PlayDialog; the back arrow cancels the payment.
 */
public class PlayTipsDialog extends BaseDialog {
    private ImageView pBlack;
    private TextView tipsOk;
    /**
     * Carried only so it can be handed on to PlayDialog.
     */
    private SubmitPlayBean playBean;

    public PlayTipsDialog(FragmentManager fragmentManager, SubmitPlayBean playBean) {
        super(fragmentManager);
        this.playBean = playBean;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.play_tips, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        tipsOk = mView.findViewById(R.id.pd_tips_ok);

        pBlack.setOnClickListener(this);
        tipsOk.setOnClickListener(this);
    }

    @Override
    protected void onBlack() {
        // The back key takes the arrow's path, so it also cancels the payment.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        // The back arrow closes the dialog and reports the cancel with code 17, matching
        // PlayDialog's cancel result.
        if (v.getId() == R.id.p_black) {
            dismiss();
            GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "取消支付");
        } else if (v.getId() == R.id.pd_tips_ok) {
            Utils.getInstance().setTimeTips();
            dismiss();
            new PlayDialog(fragmentManager, playBean).show(fragmentManager, "play");
        }
    }
}
