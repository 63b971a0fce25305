package com.lg.starboom.ad;

import android.app.Activity;

import com.lg.starboom.config.LogUtils;

/**
 * Ad start-up after the GDPR answer. No ad network is linked into this build, so it only logs the
 * user's consent.
 */
public class AdManger {
    private static AdManger adManger;

    public static AdManger getInstance() {
        if (adManger == null) {
            adManger = new AdManger();
        }
        return adManger;
    }

    public void init(Activity activity, boolean isUserConsent) {
        LogUtils.Log("ad init consent " + isUserConsent);
    }
}
