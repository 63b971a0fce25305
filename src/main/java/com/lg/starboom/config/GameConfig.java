package com.lg.starboom.config;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lg.starboom.R;
import com.lg.starboom.Utils.ConfigUtils;
import com.lg.starboom.bean.BaseKeyBean;
import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.bean.NaverCfgBean;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.bean.PlayTypeBean;
import com.lg.starboom.bean.UserInfoBean;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.googleGame.AchievementsUtils;
import com.lg.starboom.googleGame.SilentGameV2Login;
import com.lg.starboom.login.LoginUtils;
import com.lg.starboom.login.dialog.BannedDialog;
import com.lg.starboom.navergame.NavergameManger;
import com.lg.starboom.networke.HttpUtils;

import java.util.UUID;

/**
 * Holds what the SDK shares: the Application, the game's Activity and listener, the keys of the
 * app string base_key, the ConfigBean loaded from its ConfigURL and a few flags.
 */
public class GameConfig {
    private static GameConfig gameConfig;

    public static GameConfig getInstance() {
        if (gameConfig == null) {
            gameConfig = new GameConfig();
        }
        return gameConfig;
    }

    private Application application;
    private Activity activity;
    private GameManagerInterface gameManagerInterface;
    private BaseKeyBean baseKeyBean;
    /**
     * Null until the config JSON has been loaded; callers test for null.
     */
    private ConfigBean configBean;
    private PlayTypeBean playTypeBean;
    private OpenServiceBean openServiceBean;
    private String token;
    private boolean back = false;
    private boolean FbEvent = false;
    private boolean Setpass = false;
    /**
     * Activities started and not yet stopped, counted by the callbacks registered in
     * initApplication.
     */
    private int startedActivities = 0;

    /**
     * base_key is the app string holding AppId, GameId, ConfigURL, PackageName and SignKey as plain
     * JSON.
     */
    public void initApplication(Application application) {
        this.application = application;
        String baseKey = application.getString(com.tormeto.idlerpg.en.R.string.base_key);
        baseKeyBean = JSON.parseObject(baseKey, BaseKeyBean.class);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Needs initApplication (and MMKV) first. The parts that wait for the config are started when
     * it has loaded.
     */
    public void initActivity(Activity activity, GameManagerInterface gameManagerInterface) {
        this.activity = activity;
        this.gameManagerInterface = gameManagerInterface;
        MMKVUtils.getInstance().setDev(GameDisposition.AppIdStr, "" + baseKeyBean.getAppId());
        MMKVUtils.getInstance().setDev(GameDisposition.GameIdStr, "" + baseKeyBean.getGameId());
        // Written once, so the guest account (with its own password) and the session id stay the same on this install.
        if (MMKVUtils.getInstance().getDev("devID").equals(MMKVUtils.Nul)) {
            MMKVUtils.getInstance().setDev("devID", UUID.randomUUID().toString().replace("-", ""));
            MMKVUtils.getInstance().setDev("guestPass", UUID.randomUUID().toString());
        }
        LoginUtils.getInstance().loginInit();
        ConfigUtils.getInstance().firebaseRemoteInit();
        // Play Games v2 must be initialised before its clients (achievements, saved games) are used.
        if (getAResourcesStr(R.string.GoogleGame_isOpen).equals("1")) {
            SilentGameV2Login.getInstance().googleinit();
        }
        loadConfig(true);
    }

    /**
     * Loads the ConfigBean again (called by HttpUtils.sdkInit when the server version differs).
     */
    public void updateCdn() {
        loadConfig(false);
    }

    /**
     * The body at ConfigURL is the ConfigBean JSON itself. The first load also starts sdkInit, the
     * Naver lounge and the pay-type query.
     */
    private void loadConfig(boolean start) {
        HttpUtils.getInstance().onGet(baseKeyBean.getConfigURL(), new NetworkCallBack() {
            @Override
            public void onSuccess(String data) {
                ConfigBean bean = JSON.parseObject(data, ConfigBean.class);
                if (bean == null) {
                    return;
                }
                configBean = bean;
                LogUtils.Log("configBean loaded " + configBean.getVersion());
                MMKVUtils.getInstance().setDev("IsShowCompliancePopup", configBean.getIsShowCompliancePopup());
                MMKVUtils.getInstance().setDev("IsCheckTerms", configBean.getIsCheckTerms());
                if (start) {
                    onConfigLoaded();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.Log("configBean load failed " + msg);
            }

            @Override
            public void onCode(int code) {
            }
        });
    }

    private void onConfigLoaded() {
        HttpUtils.getInstance().sdkInit();
        NaverCfgBean naverCfg = configBean.getNaverCfg();
        if (naverCfg != null && !naverCfg.getNaverLoungeId().equals("0")) {
            NavergameManger.getInstance().initModule(activity, naverCfg.getNaverLoungeId(), naverCfg.getNaverClientId(), naverCfg.getNaverClientSecret());
        }
        HttpUtils.getInstance().getPlay(new NetworkCallBack() {
            @Override
            public void onSuccess(String data) {
                PlayTypeBean bean = JSON.parseObject(data, PlayTypeBean.class);
                if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                    playTypeBean = bean;
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onCode(int code) {
            }
        });
    }

    /**
     * Reads through the Application. No logging here: LogUtils calls this.
     */
    public String getAResourcesStr(int id) {
        return getApplication().getResources().getString(id);
    }

    /**
     * Reads through the Activity, or the Application while there is none. No logging here.
     */
    public String getResourcesStr(int id) {
        if (activity == null) {
            return getAResourcesStr(id);
        }
        return activity.getResources().getString(id);
    }

    /**
     * Shows the text on the main thread.
     */
    public void onToast(String msg) {
        Context context = activity != null ? activity : getApplication();
        Runnable show = () -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * The server answered 3010: the account is waiting for deletion.
     */
    public void onDele(String uid) {
        FragmentManager fm = activity.getFragmentManager();
        new BannedDialog(fm, getUid(uid), true).show(fm, "banned");
    }

    public void onBanner(String uid) {
        FragmentManager fm = activity.getFragmentManager();
        new BannedDialog(fm, getUid(uid)).show(fm, "banned");
    }

    /**
     * The server answered 3011.
     */
    public void onReBanner(String uid) {
        FragmentManager fm = activity.getFragmentManager();
        new BannedDialog(fm, getUid(uid), false, true).show(fm, "banned");
    }

    /**
     * Callers pass ""; HttpUtils stores the UserId of the refusing answer as GameUid.
     */
    private String getUid(String uid) {
        if (uid == null || uid.equals("")) {
            return MMKVUtils.getInstance().getDev(GameDisposition.GameUid);
        }
        return uid;
    }

    /**
     * Asks the server for the account's bound e-mail; with isCallBack the game gets it through
     * onBingEmail ("" when none is bound or the request fails).
     */
    public void getStats(boolean isCallBack) {
        HttpUtils.getInstance().getUserStats(new NetworkCallBack() {
            @Override
            public void onSuccess(String data) {
                UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                String email = "";
                if (userInfoBean != null && userInfoBean.getEmail() != null) {
                    email = userInfoBean.getEmail();
                }
                if (!email.equals("")) {
                    MMKVUtils.getInstance().setDev(GameDisposition.EmaillAddress, email);
                }
                if (isCallBack) {
                    gameManagerInterface.onBingEmail(email);
                }
            }

            @Override
            public void onFail(String msg) {
                if (isCallBack) {
                    gameManagerInterface.onBingEmail("");
                }
            }

            @Override
            public void onCode(int code) {
                if (isCallBack) {
                    gameManagerInterface.onBingEmail("");
                }
            }
        });
    }

    /**
     * The answer's Data is a list of {"Id": achievement id, "Steps": n}: n greater than 0 sets the
     * steps of an incremental achievement, 0 or less unlocks it.
     */
    public void gameAchievement() {
        HttpUtils.getInstance().gameAchievement(new NetworkCallBack() {
            @Override
            public void onSuccess(String data) {
                if (data == null || data.equals("")) {
                    return;
                }
                JSONArray list = JSON.parseArray(data);
                for (int i = 0; i < list.size(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    String id = item.getString("Id");
                    int steps = item.getIntValue("Steps");
                    if (steps > 0) {
                        AchievementsUtils.getInstance().increment(id, steps);
                    } else {
                        AchievementsUtils.getInstance().unlock(id);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.Log("achievement " + msg);
            }

            @Override
            public void onCode(int code) {
                LogUtils.Log("achievement code " + code);
            }
        });
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public Application getApplication() {
        if (application == null && activity != null) {
            return activity.getApplication();
        }
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public GameManagerInterface getGameManagerInterface() {
        return gameManagerInterface;
    }

    public BaseKeyBean getBaseKeyBean() {
        return baseKeyBean;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public PlayTypeBean getPlayTypeBean() {
        return playTypeBean;
    }

    public OpenServiceBean getOpenServiceBean() {
        return openServiceBean;
    }

    public void setOpenServiceBean(OpenServiceBean openServiceBean) {
        this.openServiceBean = openServiceBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public boolean isFbEvent() {
        return FbEvent;
    }

    public void setFbEvent(boolean fbEvent) {
        FbEvent = fbEvent;
    }

    public boolean isSetpass() {
        return Setpass;
    }

    public void setSetpass(boolean setpass) {
        Setpass = setpass;
    }
}
