/*
 * Holds app-wide helpers behind one lazily created shared instance. These helpers read Firebase
 * Remote Config flags into GameConfig, check the channel and region, pick a logo and show a custom
 * toast. firebaseRemoteInit must run before getRemote, because it is the only place
 * mFirebaseRemoteConfig is assigned. It also registers a real-time update listener that activates
 * fetched values and then calls getRemote, so GameConfig's two flags follow each server update.
 * The other helpers read strings from GameConfig resources and from the device store in MMKVUtils.
 */
package com.lg.starboom.Utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lg.starboom.R;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;

public class ConfigUtils {

    //单例
    private static ConfigUtils configUtils;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConfigUtils getInstance() {
        if (configUtils == null) {
            return configUtils = new ConfigUtils();
        }
        return configUtils;
    }

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public void firebaseRemoteInit() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Values that were already fetched are reused for at least 240 seconds before a new fetch
        // goes to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(240)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onError(FirebaseRemoteConfigException error) {
                LogUtils.Log("更新失败");
            }

            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                LogUtils.Log("更新" + configUpdate.getUpdatedKeys().toString());
                // Updated values take effect only after activate(); getRemote runs once activation
                // completes, whether it succeeded or not, so it reads whichever values are active
                // then.
                mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        LogUtils.Log("更新为" + (task.isSuccessful() ? task.getResult() : task.getException()) + "::");
                        getRemote();
                    }
                });
            }
        });
    }

    public void getRemote() {
        // A key with no active value and no in-app default reads as false, the Remote Config
        // default for booleans.
        boolean fb_event = mFirebaseRemoteConfig.getBoolean("fb_event");
        boolean lg_setpass = mFirebaseRemoteConfig.getBoolean("lg_setpass");
        GameConfig.getInstance().setFbEvent(fb_event);
        GameConfig.getInstance().setSetpass(lg_setpass);
        LogUtils.Log("提取参数：：" + lg_setpass + ":::::" + fb_event);
    }

    //判断是否空
    public boolean isNull(String string) {
        // Both null and "" count as empty; a string of only spaces does not.
        return string == null || string.equals("");
    }

    //判断是否国服
    public boolean isQooCN() {
        String playType = GameConfig.getInstance().getResourcesStr(R.string.sg_play_type);
        String iso = MMKVUtils.getInstance().getDev("iso");
        //qoo渠道且地区为CN或未知时视为国服
        if (playType.equals("qoo") && iso.equals("CN")) {
            return true;
        }
        if (playType.equals("qoo") && iso.equals("Nul")) {
            return true;
        }
        // Any other channel or iso value gives false; e.g. playType "qoo" with iso "US" falls
        // through both checks.
        return false;
    }

    //logo图片
    public void logoImg(ImageView logo) {
        String logoStr = GameConfig.getInstance().getResourcesStr(R.string.sg_logo);
        // Names are matched exactly, case included; any unmatched value, empty included, falls
        // back to lg_logo.
        if (logoStr.equals("starboom")) {
            logo.setImageResource(R.mipmap.logo);
        } else if (logoStr.equals("satellite")) {
            logo.setImageResource(R.mipmap.sl_logo);
        } else if (logoStr.equals("peraspera")) {
            logo.setImageResource(R.mipmap.pp_logo);
        } else {
            logo.setImageResource(R.mipmap.lg_logo);
        }
    }

    //吐司
    public void toastTx(String tx) {
        //自定义吐司
        try {
            // Inflating with a null parent means the layout's root layout params are not applied.
            View view = LayoutInflater.from(GameConfig.getInstance().getActivity()).inflate(R.layout.toast_layout, null);
            // 设置吐司内容
            TextView tv_content = view.findViewById(R.id.toast_tx);
            tv_content.setText(tx);
            Toast mCurrentToast = new Toast(GameConfig.getInstance().getActivity());
            mCurrentToast.setDuration(Toast.LENGTH_LONG);
            mCurrentToast.setView(view);
            mCurrentToast.show();
        } catch (Exception e) {
            // Any failure while building the custom view, such as the layout or its text view
            // being absent, falls back to a plain system toast with the same text and duration.
            Toast.makeText(GameConfig.getInstance().getActivity(), tx, Toast.LENGTH_LONG).show();
        }
    }
}
