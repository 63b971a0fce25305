package com.lg.starboom.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * Device fields sent with every signed POST (HttpUtils.onPost adds them before signing).
 */
public class DevInfo {
    private static DevInfo devInfo;

    public static DevInfo getInstance() {
        if (devInfo == null) {
            devInfo = new DevInfo();
        }
        return devInfo;
    }

    /**
     * DeviceId is the MMKV devID GameConfig.initActivity writes once. No value is null, so the
     * signature and the body always carry the same fields.
     */
    public HashMap<String, Object> getHashMap() {
        Context context = GameConfig.getInstance().getApplication();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DeviceId", MMKVUtils.getInstance().getDev("devID"));
        hashMap.put(GameDisposition.PackName, getPackname(context));
        hashMap.put("VersionCode", "" + getVersionCode(context));
        hashMap.put("Platform", "android");
        hashMap.put("OsVersion", "" + Build.VERSION.SDK_INT);
        hashMap.put("DeviceModel", "" + Build.MODEL);
        hashMap.put("Lang", Locale.getDefault().toLanguageTag());
        return hashMap;
    }

    public String getPackname(Context context) {
        return context.getPackageName();
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
