/*
 * Account panel dialog: initView fills the login-type and id labels from values stored in MMKV,
 * then userInfo calls HttpUtils.getUserStats. A successful reply decides whether an email is
 * bound, kept in isEmail and email, and those two fields steer what the delete and bind buttons do
 * when clicked. Until such a reply arrives isEmail stays false, so those buttons take their
 * no-email paths.
 */
package com.lg.starboom.login.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.R;
import com.lg.starboom.Utils.MarqueeTextView;
import com.lg.starboom.bean.UserInfoBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.GameDisposition;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.networke.HttpUtils;

public class UserInfoDialog extends BaseDialog {
    private ImageView pBlack;
    private TextView uBing,uSwftch,uDele,uStats;
    private MarqueeTextView uNumetype;
    private TextView uId;

    /**
     * typeName feeds the status label and statNames the account label; both stay empty if the
     * stored login type matches none of the four branches in initView.
     */
    private String type="",typeName="",statName="",statNames = "";
    private boolean isEmail = false;
    private String email  = "";
    public UserInfoDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void initLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mView = layoutInflater.inflate(R.layout.userinfo_layout, viewGroup, false);

    }

    protected void initView() {
        pBlack = mView.findViewById(R.id.p_black);
        uBing = mView.findViewById(R.id.u_bing);
        uSwftch = mView.findViewById(R.id.u_swftch);
        uDele = mView.findViewById(R.id.u_dele);
        uStats = mView.findViewById(R.id.u_stats);
        uNumetype = mView.findViewById(R.id.u_nume_type);
        uId = mView.findViewById(R.id.u_id);
        pBlack.setOnClickListener(this);
        uSwftch.setOnClickListener(this);
        uDele.setOnClickListener(this);
        uBing.setOnClickListener(this);
        // Each known type builds typeName as a tip string, a slash and a yes or no string; Guest
        // gets the no form, the other three the yes form.
        type = MMKVUtils.getInstance().getDev("loginType");
        if (type.equals("Email")){
            statName=GameConfig.getInstance().getResourcesStr(R.string.email_tx_tip);
            typeName = statName+"/"+GameConfig.getInstance().getResourcesStr(R.string.user_st_yes);
            // Email logins leave the account label empty here; userInfo fills it with the address
            // when the reply carries one.
            statNames = "";
        }else if(type.equals("Guest")){
            statName = GameConfig.getInstance().getResourcesStr(R.string.guset_tx_tip);
            typeName = statName+"/"+GameConfig.getInstance().getResourcesStr(R.string.user_st_no);
            // statNames ends as the guest tip, a space and the user_number string.
            statNames = GameConfig.getInstance().getResourcesStr(R.string.guset_tx_tip);
            statNames = GameConfig.getInstance().getResourcesStr(R.string.guset_tx_tip)+" "+GameConfig.getInstance().getResourcesStr(R.string.user_number);

        }else if (type.equals("Google")){

            statName = GameConfig.getInstance().getResourcesStr(R.string.email_tx_tip);
            typeName = statName+"/"+GameConfig.getInstance().getResourcesStr(R.string.user_st_yes);
            // statNames ends as google_tx_name, a space and the user_number string.
            statNames = GameConfig.getInstance().getResourcesStr(R.string.google_tx);
            statNames = GameConfig.getInstance().getResourcesStr(R.string.google_tx_name)+" "+GameConfig.getInstance().getResourcesStr(R.string.user_number);

        }else if (type.equals("Facebook")){
            statName = GameConfig.getInstance().getResourcesStr(R.string.email_tx_tip);
            typeName = statName+"/"+GameConfig.getInstance().getResourcesStr(R.string.user_st_yes);

            statNames = GameConfig.getInstance().getResourcesStr(R.string.facebook_tx_name)+" "+GameConfig.getInstance().getResourcesStr(R.string.user_number);

        }

        uStats.setText(typeName);
        uNumetype.setText(statNames);
        String gameUid =  MMKVUtils.getInstance().getDev("GameUid");
        uId.setText(gameUid);
        userInfo();

    }

    @Override
    protected void onBlack() {
        // performClick fires the listener set on pBlack in initView, so this takes the same route
        // as a tap on that view; onBtClike answers a p_black click by dismissing.
        pBlack.performClick();
    }

    @Override
    protected void onBtClike(View view) {
        if (view.getId() == R.id.p_black){
            dismiss();
        }else if (view.getId() == R.id.u_dele){

            // Deleting needs the bound email, which is handed to DeleDialog; without one, for
            // example before userInfo has replied, only the error6 toast appears.
            if (isEmail){
                DeleDialog deleDialog = new DeleDialog(fragmentManager,email);
                deleDialog.show(fragmentManager,"dele");
                dismiss();
            }else {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.error6));
            }


        }else if (view.getId() == R.id.u_swftch){
            // Dismisses and signs out first; a new LoginDialog is shown unless the sg_login string
            // resource reads exactly "true".
            dismiss();
            LoginUtils.getInstance().firebaseSignOut();
            if (!GameConfig.getInstance().getResourcesStr(R.string.sg_login).equals("true")){
                LoginDialog loginDialog = new LoginDialog(fragmentManager);
                loginDialog.show(fragmentManager,"login");
            }
        }else if (view.getId() == R.id.u_bing){

            // With an email bound, the set-password dialog opens in mode 2. For Google, Facebook
            // and Guest logins this also needs GameConfig's isSetpass to be true, otherwise the
            // bing_error toast shows; any other type, such as Email, opens it with no check.
            if (isEmail){
                if (type.equals("Google")||type.equals("Facebook")){
                    if (GameConfig.getInstance().isSetpass()){
                        SetPassDialog setPassDialog = new SetPassDialog(fragmentManager,2);
                        setPassDialog.show(fragmentManager,"setpass");
                        dismiss();
                    }else {
                        GameConfig.getInstance().onToast( GameConfig.getInstance().getResourcesStr(R.string.bing_error));
                    }

                }else if (type.equals("Guest")){
                    if (GameConfig.getInstance().isSetpass()){
                        SetPassDialog setPassDialog = new SetPassDialog(fragmentManager,2);
                        setPassDialog.show(fragmentManager,"setpass");
                        dismiss();
                    }else {
                        GameConfig.getInstance().onToast( GameConfig.getInstance().getResourcesStr(R.string.bing_error));
                    }

                }else {
                    SetPassDialog setPassDialog = new SetPassDialog(fragmentManager,2);
                    setPassDialog.show(fragmentManager,"setpass");
                    dismiss();
                }
            }else {
                // Without an email, the login type is read from MMKV again: Facebook and Google
                // logins go to ReLoginDialog, every other type to BingCodeDialog.
                String loginType = MMKVUtils.getInstance().getDev("loginType");
                if (loginType.equals("Facebook")||loginType.equals("Google")){
                    ReLoginDialog reLoginDialog = new ReLoginDialog(fragmentManager);
                    reLoginDialog.show(fragmentManager,"relogin");
                    dismiss();
                }else {
                    BingCodeDialog bingCodeDialog = new BingCodeDialog(fragmentManager);
                    bingCodeDialog.show(fragmentManager,"bing");
                    dismiss();
                }

            }



        }
    }



    public void userInfo(){
        // showLoadin runs before the request, and each of the three callbacks calls dissmis first.
        LoginUtils.getInstance().showLoadin(fragmentManager);
        HttpUtils.getInstance().getUserStats(new NetworkCallBack() {
            @Override
            public void onSuccess(String s) {
                LoginUtils.getInstance().dissmis();
                UserInfoBean userInfoBean = JSON.parseObject(s, UserInfoBean.class);
                // An email counts only when non-null and non-empty; it is saved under "EADD",
                // shown in the account label, kept for the delete path, and the bind button is
                // relabelled to set a password.
                if (userInfoBean.getEmail()!= null && !userInfoBean.getEmail().equals("")){
                    MMKVUtils.getInstance().setDev("EADD",userInfoBean.getEmail());
                    isEmail =true;
                    uNumetype.setText(""+userInfoBean.getEmail());
                    uBing.setText(GameConfig.getInstance().getResourcesStr(R.string.user_setPass));
                    email = userInfoBean.getEmail();

                }else {
                    isEmail = false;
                    uBing.setText(GameConfig.getInstance().getResourcesStr(R.string.bing_email));
                }
            }

            @Override
            public void onFail(String s) {
                // A failure leaves isEmail and email as they were and keeps this dialog open.
                LoginUtils.getInstance().dissmis();
            }

            @Override
            public void onCode(int i) {
                LoginUtils.getInstance().dissmis();
                // Any status code closes this dialog; TOKENERROR signs out, DELECODE goes to
                // onDele, and every other code goes to onBanner, the last two with an empty
                // string.
                dismiss();
                if (i==GameDisposition.TOKENERROR){
                    LoginUtils.getInstance().firebaseSignOut();

                }else if(i==GameDisposition.DELECODE){
                    GameConfig.getInstance().onDele("");
                }else {
                    GameConfig.getInstance().onBanner("");
                }


            }
        });
    }


}
