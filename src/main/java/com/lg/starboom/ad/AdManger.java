package com.lg.starboom.ad;

import android.app.Activity;

import com.lg.starboom.config.LogUtils;

/**
 * Ad start-up after the GDPR answer. No ad network is linked into this build, so it keeps the
 * activity and the user's consent for one.
 */
public class AdManger {
    private static AdManger adManger;
    private Activity activity;
    private boolean isUserConsent;

    public static AdManger getInstance() {
        if (adManger == null) {
            adManger = new AdManger();
        }
        return adManger;
    }

    public void init(Activity activity, boolean isUserConsent) {
        this.activity = activity;
        this.isUserConsent = isUserConsent;
        LogUtils.Log("ad init consent " + isUserConsent);
    }
}
