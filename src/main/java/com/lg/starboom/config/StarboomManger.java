/*
 * Acts as the game's single entry point into the SDK. It covers login and account dialogs, the
 * user center, payment, sharing, store reviews, ads, Naver game boards and event tracking, and
 * most calls go straight to other singletons. Shared state lives in GameConfig and in MMKVUtils,
 * where this code treats the string "Nul" as an unset value. initApplication runs first, then
 * initActivity or initActivityAd. If gameLogin arrives before initActivity while sg_initLogin is
 * "1", it is only recorded, and initActivity replays it. gameLogin and gameUserInfo each drop
 * repeat calls that fall within 2000 ms.
 */
package com.lg.starboom.config;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.Utils.FbUtils;
import com.lg.starboom.Utils.GDPRUtils;
import com.lg.starboom.Utils.ShareUtils;
import com.lg.starboom.ad.AdManger;
import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.bean.GameInfoWebBean;
import com.lg.starboom.bean.PlayVersionListBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.ServiceTimeBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.FacebookShareCallBack;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.callback.GdprCallback;
import com.lg.starboom.callback.NavergameCallback;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.callback.SerViceTimeCallBack;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.event.StarBoomGameEvent;
import com.lg.starboom.googleGame.SavedGames;
import com.lg.starboom.login.LoginManger;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.login.dialog.ActivionDialog;
import com.lg.starboom.login.dialog.ConsultDialogActivity;
import com.lg.starboom.login.dialog.LoginDialog;
import com.lg.starboom.login.dialog.TermsDialog;
import com.lg.starboom.login.dialog.UserInfoDialog;
import com.lg.starboom.navergame.NavergameManger;
import com.lg.starboom.networke.ApiResult;
import com.lg.starboom.networke.HttpUtils;
import com.lg.starboom.play.AllPlayManger;
import com.lg.starboom.play.GooglePlay;
import com.lg.starboom.play.PayDialog;
import com.lg.starboom.play.PlayManger;

import java.util.List;
import java.util.Map;

/**
 * Holds only flags and timestamps; every stored setting is read fresh from GameConfig or MMKVUtils
 * on each call.
 */
public class StarboomManger {
    /**
     * Created lazily by getInstance on first use.
     */
    private  static StarboomManger starboomManger;
    /**
     * Becomes true once initActivity or initActivityAd has run; gameLogin checks it so it does not
     * open dialogs before an activity is registered.
     */
    private boolean initShow = false;
    /**
     * Remembers a gameLogin call that was deferred because initialization had not happened yet;
     * initActivity replays it and clears the flag.
     */
    private boolean loginShow = false;
    /**
     * Time of the last gameLogin that got past the 2000 ms guard; 0 means no call has been
     * accepted yet.
     */
    private long loginSystim = 0;
    /**
     * Caps how many one-second retries gameLogin schedules while the config bean is still null;
     * both init methods reset Num to 0.
     */
    private int MAX = 2; //最大次数
    private int Num =0;


    /**
     * Time of the last gameUserInfo call, accepted or dropped, used for its 2000 ms guard.
     */
    private long userSystim = 0;
    /**
     * Chooses the login UI from the stored loginType. A null type or "Nul" means no saved login:
     * the method either binds an existing Firebase session, shows LoginDialog, or, on the very
     * first call with sg_login_ui other than "0", runs a silent guest email login. A saved type
     * leads either to ActivionDialog or to a direct token login, depending on sg_actogin_ui.
     */
    public void SMshowDialog(FragmentManager fragmentManager, String type){
        if (type==null||type.equals("Nul")){
            if (LoginUtils.getInstance().isFirebaseLogin()){
                LoginManger.getInstance().StrarboomBingSdk();
            }else {
                if (GameConfig.getInstance().getResourcesStr(R.string.sg_login_ui).equals("0")){
                    AppsflyerInit.getInstance().sdkEvent("lg_login","LoginDialog","登录弹窗");
                    LoginDialog loginDialog =  new LoginDialog(fragmentManager);
                    loginDialog.show(fragmentManager,"login");
                }else {
                    // isEmaill is "Nul" only before the first silent guest login; it is then set
                    // to "0", so every later call shows LoginDialog instead.
                    if (MMKVUtils.getInstance().getDev("isEmaill").equals("Nul")){
                        LoginManger.getInstance().guestEmailLogin(null);
                        AppsflyerInit.getInstance().sdkEvent("lg_login","Guestlogin","静默登录");
                        MMKVUtils.getInstance().setDev("isEmaill","0");
                    }else {
                        AppsflyerInit.getInstance().sdkEvent("lg_login","LoginDialog","登录弹窗");
                        LoginDialog loginDialog =  new LoginDialog(fragmentManager);
                        loginDialog.show(fragmentManager,"login");
                    }
                }
            }

        }else {
            if (GameConfig.getInstance().getResourcesStr(R.string.sg_actogin_ui).equals("0")){
                    AppsflyerInit.getInstance().sdkEvent("lg_login","ActivionDialog","自动登录弹窗");
                    ActivionDialog activionDialog =  new ActivionDialog(fragmentManager);
                    activionDialog.show(fragmentManager,"act");
            }else {
                AppsflyerInit.getInstance().sdkEvent("lg_login","actLoginUi","token登录");
                LoginManger.getInstance().tokenLogin();
            }
        }
        // Marks that the SDK has put UI on screen, so the next onBackPressed is consumed here and
        // not passed to the game.
        GameConfig.getInstance().setBack(true);
    }


    public static StarboomManger getInstance() {
        if (starboomManger ==null){
            starboomManger = new StarboomManger();
        }
        return starboomManger;
    }

    //appsflyer事件埋点,当前时间的对应事件名称
    public void appsflyerEvent(String key){
        AppsflyerInit.getInstance().event(key);
    }
    //appsflyer事件埋点,事件名称，值
    public void appsflyerEvent(String key, Map<String,Object> map){
        AppsflyerInit.getInstance().event(map,key);
    }


    /**
     * Every event goes to StarBoomGameEvent. EnterGame and ThirdPartyPaymentQuery also refresh the
     * payment version for the role, using the stored u_id.
     */
    public void gameEvent(GameEventBean bean){
        StarBoomGameEvent.getInstance().gameEvent(bean);
        if (bean.getAction().equals("EnterGame")||bean.getAction().equals("ThirdPartyPaymentQuery")){
            String user_id = MMKVUtils.getInstance().getDev("u_id");
             PlayManger.getInstance().getPlayVersion(bean.getRoleId(),bean.getRoleLv(),bean.getVipLv(), user_id);
        }
    }

    /**
     * Guards are checked in order: deferred before init, QooCN shortcut, config-not-ready retry,
     * then the 2000 ms debounce. Only a call that passes all four shows a dialog and reaches
     * activatePlayError.
     */
    public void gameLogin(){
        LogUtils.Log("gameLogin show");
        String isLogin = GameConfig.getInstance().getAResourcesStr(R.string.sg_initLogin);
        // When login must wait for init, the request is parked in loginShow and initActivity calls
        // back in.
        if (!initShow&&isLogin.equals("1")){
            loginShow = true;
            return;
        }
        if (ConfigUtils.getInstance().isQooCN()){
            LoginManger.getInstance().loginSuceess();
            return;
        }
        //获取谷歌成就接口
         if (GameConfig.getInstance().getAResourcesStr(R.string.GoogleGame_isOpen).equals("1")) {
             GameConfig.getInstance().gameAchievement();
         }
          // With MAX 2, the first two calls without a config each schedule a retry after 1000 ms
          // (Num goes to 1, then 2). The third call goes ahead even if the config is still
          // missing. These retries return before the debounce, so they never touch loginSystim.
          if (GameConfig.getInstance().getConfigBean()==null&&Num<MAX){
              new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      gameLogin();
                      LogUtils.Log("次数"+Num);
                  }
              },1000);
             Num++;
              return;
          }


        // A dropped call leaves loginSystim unchanged. For example, accepted at t=0, then t=1500
        // is dropped and t=2500 is accepted and becomes the new base.
        if (loginSystim==0){
            loginSystim = System.currentTimeMillis();
        }else {
            Long time = System.currentTimeMillis();
            Long surTime = time-loginSystim;
            if (surTime<2000){ //控制2000毫秒 重复执行
                LogUtils.Log("重复执行");
                return;
            }
            loginSystim = time;
        }
       String onePlay = MMKVUtils.getInstance().getDev("OnePlay");
        FragmentManager fragmentManager = GameConfig.getInstance().getActivity().getFragmentManager();
            // On a device with no OnePlay marker, the terms dialog comes first if
            // IsShowCompliancePopup is "1"; otherwise, and on later runs, the login dialog is
            // chosen directly.
            if (onePlay.equals("Nul")){
                String oneTerms = MMKVUtils.getInstance().getDev("IsShowCompliancePopup");
                if (oneTerms.equals("1")){
                    TermsDialog  termsDialog =  new TermsDialog(fragmentManager,MMKVUtils.getInstance().getDev("IsCheckTerms"));
                    termsDialog.show(fragmentManager,"terms");
                }else {
                    SMshowDialog(fragmentManager,MMKVUtils.getInstance().getDev("loginType"));

                }
            }else {
                SMshowDialog(fragmentManager,MMKVUtils.getInstance().getDev("loginType"));
            }
        AllPlayManger.getInstance().activatePlayError();
    }
    //个人中心
    public void gameUserInfo(){
        LogUtils.Log("进入用户中心");
        if (ConfigUtils.getInstance().isQooCN()){
            ConfigUtils.getInstance().toastTx( GameConfig.getInstance().getResourcesStr(R.string.cn_tips));
            return;
        }
        // A missing token also starts the login flow, but the method does not return, so the user
        // center still opens afterwards.
        if (MMKVUtils.getInstance().getDev("userToken").equals("Nul")){
            gameLogin();
        }

        if (userSystim==0){
            userSystim = System.currentTimeMillis();
            LogUtils.Log("进入用户中心1");
        }else {
            LogUtils.Log("进入用户中心2");
            Long time = System.currentTimeMillis();
            Long surtime = time - userSystim;
            // Unlike gameLogin, the base time moves on every call, including dropped ones. Taps at
            // 0, 1500 and 3000 ms open the center only at 0, because each gap is 1500 ms.
            userSystim = time;
            LogUtils.Log("进入用户中心"+surtime);
            if (surtime<2000){
                LogUtils.Log("重复执行");
                LogUtils.Log("进入用户中心关闭");
                return;
            }
             userSystim = time;
        }
        LogUtils.Log("进入用户中心执行");
        AppsflyerInit.getInstance().sdkEvent("lg_login","UserInfoDialog","用户中心");
        FragmentManager fragmentManager = GameConfig.getInstance().getActivity().getFragmentManager();
        UserInfoDialog userInfoDialog = new UserInfoDialog(fragmentManager);
         userInfoDialog.show(fragmentManager,"user");
        GameConfig.getInstance().setBack(true);
    }

    //获取当前的token登录方式
    public String getLoginType(){
       return MMKVUtils.getInstance().getDev("loginType");
    }
    //获取当前的商店类型 type=Game   Google  One SamSung
    public String getStoreType(){
        String shopType = GameConfig.getInstance().getAResourcesStr(R.string.sg_play_type);
        String type = "Game";
        switch (shopType){
            case "gp":
                type = "Google";
                break;
            case "os":
                type = "One";
                break;
            case "sm":
                type = "SamSung";
                break;
        }

        return type;
    }
    //获取服务器时间戳
    public void getTime(SerViceTimeCallBack serViceTimeCallBack){
        HttpUtils.getInstance().getServiceTime(new NetworkCallBack() {
            @Override
            public void onCode(int code) {

            }

            @Override
            public void onFail(String message) {
                serViceTimeCallBack.fail(17,message);
            }

            @Override
            public void onSuccess(String result) {
                ApiResult api = JSON.parseObject(result, ApiResult.class);
                String data = api.getData();
                ServiceTimeBean bean = JSON.parseObject(data,ServiceTimeBean.class);
                serViceTimeCallBack.succ(bean.getServerTime());
            }
        });
    }

    /**
     * Registers the activity and game callback, initializes payment, resets the config retry
     * counter and marks init as done. initShow is set before the deferred login is replayed, so
     * that replay is not parked again.
     */
    public void initActivity(Activity activity, GameManagerInterface gameManagerInterface){

        GameConfig.getInstance().initActivity(activity,gameManagerInterface);
        AllPlayManger.getInstance().initPlay();
        Num = 0;
        initShow = true;
        //GDPR 需要初始化 才能进行广告相关方法
        GDPRUtils.getInstance().getGDPR(new GdprCallback() {
            @Override
            public void GDPRCall(boolean isUserConsent) {
                //广告是否开启
                String isOPen = GameConfig.getInstance().getResourcesStr(R.string.lg_fyber_open);
                if (isOPen.equals("1")){
                    AdManger.getInstance().init(activity,isUserConsent);
                }

            }
        });


        String isLogin = GameConfig.getInstance().getResourcesStr(R.string.sg_initLogin);
        if (loginShow&&isLogin.equals("1")){
            gameLogin();
            loginShow = false;
        }


    }
    //初始化广告 不进行其他初始化
    public void initActivityAd(Activity activity, GameManagerInterface gameManagerInterface){
        GameConfig.getInstance().initActivity(activity,gameManagerInterface);
        initShow = true;
        Num = 0;
        //GDPR 需要初始化 才能进行广告相关方法
        GDPRUtils.getInstance().getGDPR(new GdprCallback() {
            @Override
            public void GDPRCall(boolean isUserConsent) {
                AdManger.getInstance().init(activity,isUserConsent);
            }
        });

    }

    /**
     * GameConfig gets the Application before anything else, because the AppsFlyer key below is
     * read through it.
     */
    public void initApplication(Application application){
        GameConfig.getInstance().initApplication(application);
        MMKVUtils.getInstance().init();

        HttpUtils.getInstance().init();
        AppsflyerInit.getInstance().init(application,GameConfig.getInstance().getAResourcesStr(R.string.sg_appsflyer));
    }

    /**
     * Every activity result is passed to the Facebook share, Firebase login and saved-games
     * handlers in turn.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        ShareUtils.getInstance().onActivityResultFacebook(requestCode,resultCode,data);
        LoginUtils.getInstance().fireBaseonActivityResult(requestCode,resultCode,data);
        SavedGames.getInstance().onGamesResult(requestCode,resultCode,data);

    }

    /**
     * The game's own back handler runs only when no SDK dialog has set the back flag. The flag is
     * then always cleared, so exactly one back press is absorbed after each dialog opens.
     */
    public void onBackPressed() {
        if (!GameConfig.getInstance().isBack()){
            GameConfig.getInstance().getGameManagerInterface().onBackPressed();
        }
        GameConfig.getInstance().setBack(false);
    }
    //绑定邮箱
    public void onBingEmail(){
        GameConfig.getInstance().getStats(true);
    }
    //绑定奖励 对话框
    public void onBingEmaliDialog(QueryRewardsBean bean){
        if (ConfigUtils.getInstance().isQooCN()){
            ConfigUtils.getInstance().toastTx( GameConfig.getInstance().getResourcesStr(R.string.cn_tips));
            return;
        }
        bean.setAction("give");
        QueryUtils.getInstance().isBingEmail(bean);
    }

    /**
     * Asks for a review in the store that matches getStoreType; the "Game" type triggers no
     * request.
     */
    public void onGoogleReviews() {
        //判断当前的商店来源
        String type = getStoreType();
        if (type.equals("Google")){
            GoogleReviewsManager.getInstance().getReviewManager();
        }else if (type.equals("SamSung")){
            SamSungReviewsManager.getInstance().openReviewPopup();
        }else if (type.equals("One")){
            OneStoreReviewsManager.getInstance().openReviewPopup();
        }
    }

    public void onLoginOut() {
        LoginUtils.getInstance().firebaseSignOut();
    }
    //查询
    public void onQueryReward(QueryRewardsBean bean){
        bean.setAction("query");
        QueryUtils.getInstance().queryReward(bean);
    }
    //注册付费接口
    public void onRegistrationPlay( QueryRewardsBean bean){
        bean.setAction("give");
        bean.setType(GameDisposition.ActionGoogle);
        GooglePlay.getInstance().onRegistrationPlay(bean);
    }
    //分享功能
    public void onShareDialog(QueryRewardsBean bean){
        bean.setAction("give");
        QueryUtils.getInstance().shareDialog(bean);
    }
    //账号切换
    public void onSwitchLogin(){
        if (ConfigUtils.getInstance().isQooCN()){
            ConfigUtils.getInstance().toastTx( GameConfig.getInstance().getResourcesStr(R.string.cn_tips));
            return;
        }
        LoginUtils. getInstance().firebaseSignOut();
        if (!GameConfig.getInstance().getResourcesStr(R.string.sg_login).equals("true")){
            LoginDialog loginDialog =  new LoginDialog(GameConfig.getInstance().getActivity().getFragmentManager());
            loginDialog.show(GameConfig.getInstance().getActivity().getFragmentManager(),"login");
        }
    }

    public void ontoCommunity() {
        FbUtils.getInstance().onFB(0);
    }

    public void ontoLike() {
        FbUtils.getInstance().onFB(1);
    }

    /**
     * Shares the Facebook URL from the loaded config, and shows a different toast for a cancelled,
     * failed or successful share.
     */
    public void ontoShare() {
        ShareUtils.getInstance().facebookShareLink(GameConfig.getInstance().getConfigBean().getFacebookShareUrl(), new FacebookShareCallBack() {
            @Override
            public void onCancel() {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_cale));
            }

            @Override
            public void onError(FacebookException error) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_no));
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.share_yes));
            }
        });

    }
    //支付接口
    public void play(SubmitPlayBean submitPlayBean){
     String play_open =   MMKVUtils.getInstance().getDev("play_open");
        // 默认不做处理直接跳支付
        if (play_open.equals("Nul")||play_open.equals("0")){
            AllPlayManger.getInstance().play(submitPlayBean);
        }else { //1 开  代表着 补单 读取插屏 再次支付  获取目前的Json 数据;
            String itemcode = submitPlayBean.getItemCode();
            String json = MMKVUtils.getInstance().getDev("play_list");
            PlayVersionListBean bean = JSON.parseObject(json,PlayVersionListBean.class);
            List<String> list = bean.getItemCodeList();
            // 储存的上次充值拉起失败付费金额
            String reven = MMKVUtils.getInstance().getDev(itemcode);
            LogUtils.Log("reven"+reven);
            if (list.isEmpty()||list.contains(itemcode)){
                String subJson = JSON.toJSONString(submitPlayBean);
                Intent intent=new Intent(GameConfig.getInstance().getActivity(), PayDialog.class);
                intent.putExtra("json",subJson);
                intent.putExtra("reven","$"+reven);
                GameConfig.getInstance().getActivity().startActivity(intent);
            }else {
                AllPlayManger.getInstance().play(submitPlayBean);
            }
        }
    }
    //监听 navergame sdk 加载完成
    public void setNGSDKlistener(NavergameCallback navergameCallback){
        NavergameManger.getInstance().setSdkLoadListener(navergameCallback);
    }

    public void shareFacebookImage(String url,String linkurl,FacebookShareCallBack shareCallBack) {

        ShareUtils.getInstance().shareHashTag(url,linkurl,"",shareCallBack);
    }

    /**
     * Opens the consult web activity only when the config is loaded, a user token exists and the
     * work order URL is non-empty; otherwise it shows the no-token toast. A null bean becomes an
     * empty GameInfoWebBean, so the activity always gets a JSON string.
     */
    public void showConsultDialog(GameInfoWebBean bean){
        if(GameConfig.getInstance().getConfigBean()==null){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.notoken_tips));
            LogUtils.Log("configBean配置未初始化完成");
            return;
        }
        if (MMKVUtils.getInstance().getDev("userToken").equals("Nul")||GameConfig.getInstance().getConfigBean().getWorkOrderUrl().isEmpty()){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.notoken_tips));
            return;
        }

        String web_json="";
        if (bean==null){
             bean=new GameInfoWebBean();
        }
        web_json= JSON.toJSONString(bean);
        Intent intent=new Intent(GameConfig.getInstance().getActivity(),ConsultDialogActivity.class);
        intent.putExtra("web_json",web_json);
        GameConfig.getInstance().getActivity().startActivity(intent);
    }

    /**
     * boardType 1 opens home and 2 opens sorry. 3 and 4 open the post and notice boards, using IDs
     * from the config, where "0" means none is configured. Any other value does nothing.
     */
    public void startBanner(int boardType){
        LogUtils.Log("准备打开navergame SDK相关弹窗");
        if (!NavergameManger.getInstance().checkInitialized()){
            LogUtils.Log("navergame SDK 未初始化完成，请稍等！");
            return;
        }
        switch (boardType){
            case 1:
                NavergameManger.getInstance().startHome();
                break;
            case 2:
                NavergameManger.getInstance().startSorry();
                break;
            case 3:
                String postBoardIdStr= GameConfig.getInstance().getConfigBean().getNaverCfg().getNaverPostId();
                if (postBoardIdStr.equals("0")){
                    LogUtils.Log("postBoardId为空");
                    return;
                }
                int postBoardId=Integer.parseInt(postBoardIdStr);
                NavergameManger.getInstance().startBoard(postBoardId);
                break;
            case 4:
                String noticeBoardIdStr= GameConfig.getInstance().getConfigBean().getNaverCfg().getNaverNoticeId();
                if (noticeBoardIdStr.equals("0")){
                    LogUtils.Log("noticeBoardId为空");
                    return;
                }
                int noticeBoardId=Integer.parseInt(noticeBoardIdStr);
                NavergameManger.getInstance().startBoard(noticeBoardId);
                break;
        }
    }

    /**
     * Reports the stored country code to the game, falling back to "US" when it is unset.
     */
    public void userLocal(){
        String iso = MMKVUtils.getInstance().getDev("iso");
        if (iso.equals("Nul")||iso==null){
            iso="US";
        }
        GameConfig.getInstance().getGameManagerInterface().onUserLocal(iso);
    }
}
