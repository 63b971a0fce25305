package com.lg.starboom.event;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Facebook app events: the analytics events FirebaseEvent forwards and the purchase amount of a
 * delivered Google order.
 */
public class FacebookEventUtils {
    private static FacebookEventUtils facebookEventUtils;
    private AppEventsLogger logger;

    public static FacebookEventUtils getInstance() {
        if (facebookEventUtils == null) {
            facebookEventUtils = new FacebookEventUtils();
        }
        return facebookEventUtils;
    }

    private AppEventsLogger getLogger() {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(GameConfig.getInstance().getApplication());
        }
        return logger;
    }

    public void event(String eventName, Bundle bundle) {
        getLogger().logEvent(eventName, bundle);
    }

    /**
     * The amount is taken from its decimal text, so 4.99f is logged as 4.99. Currency is USD, as
     * for every other purchase event of the SDK.
     */
    public void purEvent(float amount) {
        LogUtils.Log("fb purchase " + amount);
        getLogger().logPurchase(new BigDecimal(String.valueOf(amount)), Currency.getInstance("USD"));
    }
}
