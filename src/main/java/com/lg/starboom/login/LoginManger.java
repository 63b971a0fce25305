/*
 * Drives the SDK's player login: Firebase sign-in through LoginUtils (Google, Facebook, email,
 * guest), then a server exchange through HttpUtils, plus token re-login and Qoo third-party login
 * and binding. Each successful path stores the server's userToken, UserSign and GameUid in MMKV,
 * builds a GameUserInfo with gameUserInfoNul and hands it to the game's onLoginSuccess; failures
 * go to onLoginFail, mostly with code 17. The Firebase uid that onSuccess saves under u_id is read
 * later by tokenLogin, its getFirebaseToken fallback, and qooLogin. The isNetbing flag links
 * StrarboomBingSdk, onSuccess, bingEmail and guestEmailLogin, so a guest session is bound to its
 * device email without the guest login re-entering onSuccess.
 */
package com.lg.starboom.login;

import android.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.google.firebase.auth.FirebaseUser;
import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.Utils.SharedPreferencesUtils;
import com.lg.starboom.bean.FirebaseBean;
import com.lg.starboom.bean.GameUserInfo;
import com.lg.starboom.callback.LoginInterface;
import com.lg.starboom.callback.LoginInterfaceJson;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.UserTokenInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.GameDisposition;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.dialog.BaseDialog;
import com.lg.starboom.login.dialog.LoginDialog;
import com.lg.starboom.networke.HttpUtils;
import com.lg.starboom.play.QooIap;

import java.util.HashMap;

public class LoginManger {
    private static LoginManger loginManger;
    /**
     * The public sign values are the same strings as the private ones below; the private ones are
     * what onSuccess sends to the server as the login type.
     */
    public static final String sd_guest = "guest";
    public static final String sd_gogle = "google";
    public static final String sd_facebook = "facebook";
    private static final String guest = "guest";
    private static final String google = "google";
    private static final String facebook = "facebook";
    private static final String email = "email";

    /**单例*/
    public static LoginManger getInstance(){
        // Created lazily on the first call and returned unchanged afterwards, so every flow shares
        // one isNetbing flag; bingEmail reaches guestEmailLogin through this same instance.
        if (loginManger==null){
            loginManger = new LoginManger();
        }
        return loginManger;
    }

    /**登录回调封装*/
    private GameUserInfo gameUserInfoNul(String fid,String userSign,boolean bindEmail,String token,String uid){
        // Builds the result handed to onLoginSuccess: fid fills both userId and fid, and uid is
        // the server user id. A loginType of Nul is reported as Guest with no local set. Any other
        // value, for example Google, is passed through as the user type, and local takes the
        // stored iso.
        String loginType = MMKVUtils.getInstance().getDev("loginType");
        String iso = MMKVUtils.getInstance().getDev("iso");
        GameUserInfo gameUserInfo = new GameUserInfo();
        gameUserInfo.setUserId(fid);
        gameUserInfo.setFid(fid);
        gameUserInfo.setUid(uid);
        if (loginType.equals("Nul")){
            gameUserInfo.setUserType("Guest");
        }else {
            gameUserInfo.setUserType(loginType);
        }
        if (!loginType.equals("Nul")){
            gameUserInfo.setLocal(iso);
        }
        if (loginType.equals("Nul")){
            gameUserInfo.setUserSign(userSign);
        }else {
            gameUserInfo.setUserSign(userSign);
        }
        gameUserInfo.setBindEmail(bindEmail);
        // The token is whatever the caller passes: the server auth token from tokenLogin and
        // thirdLogin, the Firebase token from getFirebaseToken, and an empty string from
        // onSuccess.
        gameUserInfo.setToken(token);
        LogUtils.Log(gameUserInfo.toString()+"返回");
        return gameUserInfo;
    }

    /**Starboom一键绑定SDK内登录用户*/
    public void StrarboomBingSdk(){
        // Re-runs the server login for the Firebase user already signed in on the device;
        // loginsign defaults to nul when nothing was stored. Without a Firebase user, the login
        // dialog is shown instead and nothing else happens.
        String loginSign = SharedPreferencesUtils.getParam(GameConfig.getInstance().getActivity(), "loginsign", "nul").toString();
        FirebaseUser firebaseUser = LoginUtils.getInstance().getFirebaseUsers();
        if (firebaseUser==null){
            LoginDialog loginDialog = new LoginDialog(GameConfig.getInstance().getActivity().getFragmentManager());
            loginDialog.show(GameConfig.getInstance().getActivity().getFragmentManager(),"login");
           return;
        }
        // loginsign maps to the display loginType that gameUserInfoNul reads later. A missing
        // value is logged to AppsFlyer, treated as Guest and sent to the server as unknown. Any
        // other unrecognised value leaves loginType as it was.
        if (loginSign.equals("nul")){
            AppsflyerInit.getInstance().sdkEvent("lg_login","sdk_login_unknown","本地登录，找不到登录方式");
            MMKVUtils.getInstance().setDev("loginType","Guest");
            loginSign = "unknown";
        }else if (loginSign.equals("guest")){
            MMKVUtils.getInstance().setDev("loginType","Guest");
        }else if (loginSign.equals("facebook")){
            MMKVUtils.getInstance().setDev("loginType","Facebook");
        }else if (loginSign.equals("google")){
            MMKVUtils.getInstance().setDev("loginType","Google");
        }
       // Only a guest session is re-bound, and that guest login consumes the flag.
       isNetbing = loginSign.equals(guest);
       // The raw loginsign, not the display name, is what onSuccess forwards to the server as the
       // login type.
       onSuccess(firebaseUser,loginSign);
    }

    /**
     * Raised only by StrarboomBingSdk for a guest. onSuccess then binds the device guest email,
     * and guestEmailLogin clears the flag instead of logging in again. Every failure callback
     * along that chain resets it to false.
     */
    private boolean isNetbing = false;

    /**通过Firebase方式登录*/
    public void googleLogin(BaseDialog baseDialog){
        // loginType is stored before onSuccess. On failure the game gets onLoginFail 17, and the
        // dialog closes only when the sg_loginerror string contains 0; otherwise it stays open.
        LoginUtils.getInstance().googleLogin(new LoginInterfaceJson() {
            @Override
            public void onfull(FirebaseUser firebaseUser) {
                MMKVUtils.getInstance().setDev("loginType","Google");
                onSuccess(firebaseUser,google);
               baseDialog.dismiss();
            }

            @Override
            public void onError(String s) {
                onLoginError("google登录授权失败：："+s);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error6));
             if (GameConfig.getInstance().getResourcesStr(R.string.sg_loginerror).contains("0")){
                 baseDialog.dismiss();
             }
                LoginUtils.getInstance().dissmis();
            }
        });
    }

    public void facebookLogin(BaseDialog baseDialog){
        // Same shape as googleLogin with the facebook type, but here loginType is written just
        // after onSuccess starts the server request.
        LoginUtils.getInstance().facebookBt(new LoginInterfaceJson() {
            @Override
            public void onfull(FirebaseUser firebaseUser) {
                onSuccess(firebaseUser,facebook);
                MMKVUtils.getInstance().setDev("loginType","Facebook");
                baseDialog.dismiss();
            }

            @Override
            public void onError(String s) {
                onLoginError("Facebook登录授权失败：："+s);
                LoginUtils.getInstance().dissmis();
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error6));
                if (GameConfig.getInstance().getResourcesStr(R.string.sg_loginerror).contains("0")){
                    baseDialog.dismiss();
                }
            }
        });
    }

    /**
     * 邮箱登录封装
     * emailLogin 邮箱+密码登录 type = 275 时注册新邮箱账号，否则登录已有账号
     * */
    public void emailLogin(String emailStr,String PasStr,int type,BaseDialog baseDialog){
        if (emailStr.contains("@guest-mail.example")){
            onLoginError("创建非法：：");
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error4));
            LoginUtils.getInstance().dissmis();
        }else if (!emailStr.contains("@")){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            LoginUtils.getInstance().dissmis();
        }else if (PasStr.length()<5){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error2));
            LoginUtils.getInstance().dissmis();
        }else {
            // EADD is stored before the request, so it holds the last address tried even if
            // Firebase rejects it.
            MMKVUtils.getInstance().setDev("EADD",emailStr);
            // After either success, the address is saved under Emailnum and the password goes
            // through rememberPass.
            if (type== 275) {
                LoginUtils.getInstance().creatEmailLogin(emailStr, PasStr, new LoginInterfaceJson() {
                    @Override
                    public void onfull(FirebaseUser firebaseUser) {
                        onSuccess(firebaseUser,email);
                        MMKVUtils.getInstance().setDev("loginType","Email");
                        MMKVUtils.getInstance().setDev("Emailnum",emailStr);
                        rememberPass(PasStr);
                        baseDialog.dismiss();
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.login_yes));
                        LoginUtils.getInstance().dissmis();
                    }

                    @Override
                    public void onError(String s) {
                        // Only the exact text 邮箱被使用 from LoginUtils selects the address-in-use
                        // message; creation errors, unlike the sign-in errors below, are not sent
                        // to onLoginFail.
                        if (s.equals("邮箱被使用")){
                            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error8));
                        }else {
                            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error4));
                        }
                        LoginUtils.getInstance().dissmis();
                    }
                });
            }else {
                LoginUtils.getInstance().emailLogins(emailStr, PasStr, new LoginInterfaceJson() {
                    @Override
                    public void onfull(FirebaseUser firebaseUser) {
                        onSuccess(firebaseUser,email);
                        MMKVUtils.getInstance().setDev("loginType","Email");
                        MMKVUtils.getInstance().setDev("Emailnum",emailStr);
                        rememberPass(PasStr);
                        baseDialog.dismiss();
                        LoginUtils.getInstance().dissmis();
                    }

                    @Override
                    public void onError(String s) {
                        onLoginError("创建邮箱失败：："+ (s));
                        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error5));
                        LoginUtils.getInstance().dissmis();
                    }
                });
            }
        }
    }
    /** The password is kept only while the player ticks "remember password" (isPass), which is when EmailLoginDialog fills it in. */
    private void rememberPass(String pass){
        if (MMKVUtils.getInstance().getDev("isPass").equals(MMKVUtils.Nul)){
            MMKVUtils.getInstance().removeDev("Passnum");
        }else {
            MMKVUtils.getInstance().setDev("Passnum",pass);
        }
    }
    public void setPass(String email,BaseDialog warringdialog){
        // A null or empty address stops here with a toast. On success the Firebase session is also
        // signed out and the warning dialog is closed; the error callback ignores its code.
        if (email == null||email.equals("")){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            LoginUtils.getInstance().dissmis();
        }else {
            LoginUtils.getInstance().setEmailPas(email, new LoginInterface() {
                @Override
                public void succ(FirebaseUser firebaseUser) {
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.setpass_yes));
                    LoginUtils.getInstance().firebaseSignOut();
                    warringdialog.dismiss();
                    LoginUtils.getInstance().dissmis();
                }

                @Override
                public void error(int i, String s) {
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error7));
                    LoginUtils.getInstance().dissmis();
                }
            });
        }
    }
    /**客户回调函数*/
    private void onLoginError(String msg){
        // Every failure routed here uses code 17 with a prefixed message.
        GameConfig.getInstance().getGameManagerInterface().onLoginFail(17,msg);
    }

    public void loginOut(){
        LoginUtils.getInstance().firebaseSignOut();
    }

    /**token 登录*/
    public void tokenLogin(){
        // Logs in with the stored server token. A returned code is routed: TOKENERROR signs out of
        // Firebase, DELECODE goes to onDele, BANNER2 to onReBanner and any other code to onBanner.
        // None of these report onLoginFail.
        HttpUtils.getInstance().tokenLogin(new NetworkCallBack() {
            @Override
            public void onCode(int code) {
                if (code==GameDisposition.TOKENERROR){
                    LoginUtils.getInstance().firebaseSignOut();
                }else if (code==GameDisposition.DELECODE){
                    GameConfig.getInstance().onDele("");
                }else if (code==GameDisposition.BANNER2){
                    GameConfig.getInstance().onReBanner("");
                }else{
                    GameConfig.getInstance().onBanner("");
                }
            }

            @Override
            public void onFail(String msg) {
                //登陆账时出现了错误
                String u_id =MMKVUtils.getInstance().getDev("u_id");
                // The uid read above is the Firebase uid stored by onSuccess, and getFirebaseToken
                // uses it as the fallback login after a network failure.
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.login_out));
                getFirebaseToken(u_id);
            }

            @Override
            public void onSuccess(String result) {

                // fastjson parses the reply into FirebaseBean. Its token, sign and numeric user id
                // are stored before the game is told, and bindEmail is true only for a non-empty
                // email.
                FirebaseBean authBean = JSON.parseObject(result, FirebaseBean.class);

                MMKVUtils.getInstance().setDev("userToken",authBean.getUserAuthToken());
                MMKVUtils.getInstance().setDev("UserSign",authBean.getUserSign());
                MMKVUtils.getInstance().setDev("GameUid",authBean.getUserId()+"");

                boolean isEmail ;
                if (authBean.getEmail()==null||authBean.getEmail().equals("")){
                    isEmail = false;
                }else {
                    isEmail = true;
                }
                String fid = MMKVUtils.getInstance().getDev("u_id");
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.login_yes));
                //登录成功返回
                GameConfig.getInstance().getGameManagerInterface().onLoginSuccess(gameUserInfoNul(fid,authBean.getUserSign(),isEmail,authBean.getUserAuthToken(),authBean.getUserId()+""));
                 loginSuceess();
                HttpUtils.getInstance().onGet();
            }
        });
    }
    /**Firebase 账号体系*/
    private void onSuccess(FirebaseUser firebaseUser, String loginType) {
        // u_id is stored before the server call, so tokenLogin and qooLogin can read the Firebase
        // uid even if the exchange later fails.
        MMKVUtils.getInstance().setDev("u_id",""+ firebaseUser.getUid());
        LoginUtils.getInstance().dissmis();
        GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.login_yes));
        LogUtils.Log("UID::::::"+firebaseUser.getUid());
        // loginType here is the raw sign (guest, google, facebook, email or a loginsign value),
        // sent to the server together with the Firebase uid.
        HttpUtils.getInstance().loginUid(firebaseUser.getUid(), loginType, new NetworkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.Log("成功");
                        LogUtils.Log("成功233313");
                        FirebaseBean authBean = JSON.parseObject(result, FirebaseBean.class);
                        LogUtils.Log("成功233333");
                        LogUtils.Log("成功");

                        MMKVUtils.getInstance().setDev("userToken",authBean.getUserAuthToken());
                        MMKVUtils.getInstance().setDev("UserSign",authBean.getUserSign());
                        MMKVUtils.getInstance().setDev("GameUid",authBean.getUserId()+"");

                        boolean isEmail ;
                        if (authBean.getEmail()==null||authBean.getEmail().equals("")){
                            isEmail = false;
                        }else {
                            isEmail = true;
                        }
                        //登录成功返回
                        GameConfig.getInstance().getGameManagerInterface().onLoginSuccess(gameUserInfoNul(firebaseUser.getUid(), authBean.getUserSign(), isEmail,"",authBean.getUserId()+""));
                        loginSuceess();
                        HttpUtils.getInstance().onGet();
                        // Bind step for StrarboomBingSdk: loginsign is re-read, and only a guest
                        // gets devID plus the guest mail domain bound. bingEmail then triggers
                        // guestEmailLogin, which sees isNetbing still true and skips calling
                        // onSuccess again.
                        if (isNetbing){
                           String loginSign = SharedPreferencesUtils.getParam(GameConfig.getInstance().getActivity(), "loginsign", "nul").toString();
                            if (loginSign.equals(guest)){
                                String devId = MMKVUtils.getInstance().getDev("devID");
                                String guestEmail  = devId+"@guest-mail.example";
                                bingEmail(guestEmail);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Both failure paths clear isNetbing, so a later guest login is not taken
                        // for the bind step.
                        isNetbing = false;
                        GameConfig.getInstance().getGameManagerInterface().onLoginFail(17, "登录请求出错");
                        LogUtils.Log("失败2");
                    }

                    @Override
                    public void onCode(int code) {
                        // Reports the server code itself, then routes DELECODE to onDele, BANNER2
                        // to onReBanner and every other code to onBanner.
                        isNetbing = false;
                        GameConfig.getInstance().getGameManagerInterface().onLoginFail(code, "验证不通过");
                        if (code == GameDisposition.DELECODE){
                            GameConfig.getInstance().onDele("");
                        }else if (code==GameDisposition.BANNER2){
                            GameConfig.getInstance().onReBanner("");
                            }else {
                            GameConfig.getInstance().onBanner("");
                        }
                    }
                });

    }
    public void loginSuceess(){
        // Runs the Qoo login only when the sg_play_type string resource is qoo; otherwise it does
        // nothing.
        if (GameConfig.getInstance().getResourcesStr(R.string.sg_play_type).equals("qoo")){
           QooIap.getInstance().qooLogin();
        }
    }

    public void bingEmail(String email){
        // Sends the address under the Email key. Success leaves isNetbing set and signs into the
        // guest account with no dialog to close; failure clears the flag and ends the chain.
        HashMap<String,String> map = new HashMap<>();
        map.put("Email",email);
        HttpUtils.getInstance().bingEmail(new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
               LoginManger.getInstance().guestEmailLogin(null);
            }

            @Override
            public void onFail(String msg) {
                isNetbing = false;
            }

            @Override
            public void onCode(int code) {
                isNetbing = false;
            }
        },map);
    }
    /** The guest account's password, drawn with devID on this install; an older install keeps the shared one its account was made with. */
    public String guestPass(){
        String pass = MMKVUtils.getInstance().getDev("guestPass");
        return pass.equals(MMKVUtils.Nul) ? "GUEST_PASSWORD_PLACEHOLDER" : pass;
    }
    public void guestEmailLogin(BaseDialog warringDialog){
        // The guest address is devID plus the guest mail domain, the same one onSuccess binds, and
        // the password comes from guestPass.
        String devid = MMKVUtils.getInstance().getDev("devID");
        String guestEmail = devid +"@guest-mail.example";
        LoginUtils.getInstance().emailLogin(guestEmail,guestPass(), new LoginInterfaceJson() {
            @Override
            public void onfull(FirebaseUser firebaseUser) {
               // In the bind chain the server session already exists from onSuccess, so only the
               // flag is cleared; otherwise this is a normal guest login through onSuccess.
               if (isNetbing){
                   isNetbing = false;
               }else {
                   onSuccess(firebaseUser,guest);
               }
                MMKVUtils.getInstance().setDev("loginType","Guest");
                // warringDialog is null when bingEmail starts this login.
                if (warringDialog!=null){
                warringDialog.dismiss();}
            }

            @Override
            public void onError(String s) {
                isNetbing = false;
                onLoginError("创建游客失败：："+s);
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error6));
                LoginUtils.getInstance().dissmis();
            }

        });
    }

    /**请求getFirebaseToken 的Token 请求不通过 . 负责注销在弹出登录框*/
    public void getFirebaseToken(String uid){
        // Fallback after a token login network failure. A Firebase token success reports login
        // with the given uid, an empty sign, bindEmail false and an empty server id.
        LoginUtils.getInstance().getUserToken(new UserTokenInterface() {
            @Override
            public void onfull(String s) {
                GameConfig.getInstance().getGameManagerInterface().onLoginSuccess(gameUserInfoNul(uid,"",false,s,""));
                loginSuceess();
            }

            @Override
            public void onError(String s) {
                // On failure the Firebase session is signed out and the login dialog is shown. If
                // getting the activity or showing the dialog throws, onLoginFail 17 and a toast
                // are used instead.
                LoginUtils.getInstance().firebaseSignOut();
                try {
                    FragmentManager fragmentManager = GameConfig.getInstance().getActivity().getFragmentManager();
                    LoginDialog loginDialog = new LoginDialog(fragmentManager);
                    loginDialog.show(fragmentManager,"token");
                }catch (Exception e){
                    GameConfig.getInstance().getGameManagerInterface().onLoginFail(17, "token失败");
                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.creat_error4));
                }
            }
        });
    }
    public void thirdLogin(String id,String type){
        // Logs in by a third-party id alone. On success, the fid reported is the server's
        // FirebaseUserId; both failure paths only toast ld_login_error and do not call
        // onLoginFail.
        HashMap<String,String> map = new HashMap<>();
        map.put("ThirdUserId",id);
        map.put("Type",type);
        HttpUtils.getInstance().thirdLogin(new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                FirebaseBean authBean = JSON.parseObject(result, FirebaseBean.class);
                MMKVUtils.getInstance().setDev("userToken",authBean.getUserAuthToken());
                MMKVUtils.getInstance().setDev("UserSign",authBean.getUserSign());
                MMKVUtils.getInstance().setDev("GameUid",authBean.getUserId()+"");
                boolean isEmail ;
                if (authBean.getEmail()==null||authBean.getEmail().equals("")){
                    isEmail = false;
                }else {
                    isEmail = true;
                }
                //登录成功返回
                GameConfig.getInstance().getGameManagerInterface().onLoginSuccess(gameUserInfoNul(authBean.getFirebaseUserId()+"", authBean.getUserSign(), isEmail,authBean.getUserAuthToken(),authBean.getUserId()+""));
                HttpUtils.getInstance().onGet();
                ConfigUtils.getInstance().toastTx(GameConfig.getInstance().getResourcesStr(R.string.cn_tips));
            }

            @Override
            public void onFail(String msg) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.ld_login_error));
            }

            @Override
            public void onCode(int code) {
              GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.ld_login_error));
            }
        },map);
    }
    public void qooLogin(String user){
        // With a stored Firebase uid, the Qoo id is bound to it; when u_id is null or reads Nul,
        // the Qoo id logs in on its own. Example: u_id abc leads to thirdBing(abc, qoo, user).
        String u_id = MMKVUtils.getInstance().getDev("u_id");
        if (u_id!=null&&!u_id.equals("Nul")){
            LogUtils.Log("Qo绑定");
        thirdBing(u_id,"qoo",user);
        }else {
            LogUtils.Log("Qo登录");
            thirdLogin(user,"qoo");
        }
    }
    public void thirdBing(String id,String type,String uid){
        // The id argument is sent as FirebaseUserId and the uid argument as ThirdUserId.
        HashMap<String,String> map = new HashMap<>();
        map.put("FirebaseUserId",id);
        map.put("Type",type);
        map.put("ThirdUserId",uid);
        HttpUtils.getInstance().thirdBing(new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onCode(int code) {

            }
        },map);
    }

    public void updateEmail(String mail){
        // The guest mail domain is refused as an update target, and a Firebase error is reported
        // with code 17.
        if (mail.contains("@guest-mail.example")){
            onLoginError("创建非法：：");
        }else {
            LoginUtils.getInstance().updateEmail(mail, new LoginInterface() {
                @Override
                public void succ(FirebaseUser firebaseUser) {

                }

                @Override
                public void error(int i,String s) {
                    onLoginError("修改邮件失败：："+s);
                }
            });
        }
    }
    public void updatePass(String pas){
        // Only a failure is reported, through onLoginError with code 17.
        LoginUtils.getInstance().updatePass(pas,  new LoginInterface() {
            @Override
            public void succ(FirebaseUser firebaseUser) {

            }

            @Override
            public void error(int i,String s) {
               onLoginError("修改密码失败：："+s);
            }
        });
    }
}
