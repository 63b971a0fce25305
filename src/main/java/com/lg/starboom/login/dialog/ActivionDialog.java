/*
 * Shows which account the device last signed in with, then counts down three seconds and, unless
 * interrupted, dismisses itself and calls LoginManger's tokenLogin. The countdown starts in
 * initView and keeps going because the handler re-posts message 17 to itself once a second while
 * index stays above zero. Tapping the switch control cancels the pending tick and signs out of
 * Firebase. Unless the sg_login resource string is "true", it then opens LoginDialog instead.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;

public class ActivionDialog extends BaseDialog {

    private TextView aNum,aTime,aSwfitch;
    /**
     * Seconds left. Each tick lowers it by one, so from 3 the label reads 2, 1, 0, and the third
     * tick, about three seconds after initView, dismisses the dialog and calls tokenLogin.
     */
    private int index=3;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==17) {
                index-=1;
                if(index<=0){
                    dismissAllowingStateLoss();
                    LoginManger.getInstance().tokenLogin();
                }else {
                    handler.sendEmptyMessageDelayed(17,1000);
                }
                // The label update is posted to the UI thread through the activity held by
                // GameConfig, and it runs on every tick, including the last one after the dismiss.
                GameConfig.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        aTime.setText("  "+index);
                    }
                });
            }
        }
    };


    public ActivionDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.actionlogin_layout, container,false);
    }

    @Override
    protected void initView() {
        aNum = mView.findViewById(R.id.a_num);
        aTime = mView.findViewById(R.id.a_time);
        aSwfitch = mView.findViewById(R.id.a_swfitch);
        aSwfitch.setOnClickListener(this);
        String str ="";
        String loginType = MMKVUtils.getInstance().getDev("loginType");
        // An Email login shows the stored EADD address, or Emailnum when EADD is empty or "Nul".
        // Guest, Google and Facebook show a fixed resource string, and any other type leaves the
        // text after the colon empty.
        if(loginType.equals("Email")){
            String emailadd = MMKVUtils.getInstance().getDev("EADD");
            if(!emailadd.equals("Nul") && !emailadd.equals("") ){
                str=emailadd;
            }else {
                str = MMKVUtils.getInstance().getDev("Emailnum");
            }
        }else if(loginType.equals("Guest")){
            str = GameConfig.getInstance().getResourcesStr(R.string.guset_tx_tip);
        }else if(loginType.equals("Google")){
            str = GameConfig.getInstance().getResourcesStr(R.string.google_tx);
        }else if(loginType.equals("Facebook")){
            str = GameConfig.getInstance().getResourcesStr(R.string.facebook_tx);
        }
        aNum.setText(GameConfig.getInstance().getResourcesStr(R.string.user_number)+":"+str);
        handler.sendEmptyMessageDelayed(17,1000);
    }

    /**
     * Left empty: the base class consumes the back key, so the countdown keeps running.
     */
    @Override
    protected void onBlack() {

    }

    @Override
    protected void onBtClike(View v) {
        // The pending tick is removed first so the countdown cannot call tokenLogin after the user
        // has chosen to switch accounts.
        handler.removeMessages(17);
        LoginUtils.getInstance().firebaseSignOut();
        dismiss();
        if(!GameConfig.getInstance().getResourcesStr(R.string.sg_login).equals("true")) {
            new LoginDialog(fragmentManager).show(fragmentManager, "login");
        }
    }

}
