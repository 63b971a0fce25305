/*
 * Lets the player choose how to pay for the SubmitPlayBean given to the constructor. Every click
 * first dismisses the dialog. It then either reports a cancelled payment to the game's
 * GameManagerInterface with code 17, or hands the same bean to AllPlayManger's Google Play, MyCard
 * or Razer Gold flow. The back key is routed through the back arrow, so closing the dialog by
 * either one reports the cancellation.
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
import com.lg.starboom.play.AllPlayManger;

/**
 * The payment chooser of "pd" builds (opened only while the play-type bean's ThirdPySw is on):
 * Google Play, or the third-party web pay MyCard or Razer Gold. The back arrow cancels the payment.
 */
public class PlayDialog extends BaseDialog {
    private ImageView pBlack;
    private TextView pdGoogle, pdMycard, pdRazer;
    /**
     * The order being paid for. It is kept for the dialog's whole life and passed unchanged to
     * whichever pay flow is chosen.
     */
    private SubmitPlayBean playBean;

    public PlayDialog(FragmentManager fragmentManager, SubmitPlayBean playBean) {
        super(fragmentManager);
        this.playBean = playBean;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.play_dialog, container, false);
    }

    @Override
    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        pdGoogle = mView.findViewById(R.id.pd_google);
        pdMycard = mView.findViewById(R.id.pd_mycard);
        pdRazer = mView.findViewById(R.id.pd_razer);

        pBlack.setOnClickListener(this);
        pdGoogle.setOnClickListener(this);
        pdMycard.setOnClickListener(this);
        pdRazer.setOnClickListener(this);
    }

    @Override
    protected void onBlack() {
        // Going through the arrow's click makes the back key report the same cancel result.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View v) {
        // Dismissing first means the dialog closes whichever view was clicked, including an id
        // that matches none of the branches below.
        dismiss();
        if (v.getId() == R.id.p_black) {
            // Code 17 with "取消支付" is the same cancel result that PlayTipsDialog sends, so the game
            // gets one cancel outcome from either step.
            GameConfig.getInstance().getGameManagerInterface().onPlayFail(17, "取消支付");
        } else if (v.getId() == R.id.pd_google) {
            AllPlayManger.getInstance().googlePlay(playBean);
        } else if (v.getId() == R.id.pd_mycard) {
            AllPlayManger.getInstance().myCardPlay(playBean);
        } else if (v.getId() == R.id.pd_razer) {
            AllPlayManger.getInstance().razerGold(playBean);
        }
    }
}
