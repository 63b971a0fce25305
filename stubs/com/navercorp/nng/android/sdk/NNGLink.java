// Stand-in for the Naver Game (NNG) SDK's NNGLink (not served here), with the members
// navergame/NavergameManger.java calls. No lounge is shown: initModule records the lounge and
// client ids (initialised when both are non-empty) with no screen open; each start call, once
// initialised, records the screen asked for, writes it to the Android log (tag "NNGLink") and, when
// the SDK was not already open, reports onSdkDidLoaded; finishSdk closes it and reports
// onSdkDidUnloaded. Listener calls run on the main thread. The country code is that of the
// activity's locale.
package com.navercorp.nng.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NNGLink {
    private static final String TAG = "NNGLink";

    private static String loungeId;
    private static String clientId;
    private static NNGCallbackListener listener;
    private static String openScreen;

    public static void initModule(Activity activity, String lounge, String client, String clientSecret) {
        loungeId = lounge;
        clientId = client;
        openScreen = null;
        Log.i(TAG, "initModule lounge=" + lounge + " initialized=" + checkInitialized());
    }

    public static void setSdkLoadListener(NNGCallbackListener sdkLoadListener) {
        listener = sdkLoadListener;
    }

    public static boolean checkInitialized() {
        return loungeId != null && !loungeId.isEmpty() && clientId != null && !clientId.isEmpty();
    }

    public static void startHome(Activity activity) {
        open("home");
    }

    public static void startSorry(Activity activity) {
        open("sorry");
    }

    public static void startBoard(Activity activity, int boardId) {
        open("board " + boardId);
    }

    public static void startFeed(Activity activity, long feedId, boolean isReward) {
        open("feed " + feedId + (isReward ? " reward" : ""));
    }

    public static void finishSdk() {
        if (openScreen == null) {
            return;
        }
        Log.i(TAG, "finishSdk " + openScreen);
        openScreen = null;
        NNGCallbackListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(l::onSdkDidUnloaded);
        }
    }

    public static String getCountryCode(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    private static void open(String screen) {
        if (!checkInitialized()) {
            Log.w(TAG, "not initialized, cannot open " + screen);
            return;
        }
        boolean wasOpen = openScreen != null;
        openScreen = screen;
        Log.i(TAG, "open lounge " + loungeId + " " + screen);
        NNGCallbackListener l = listener;
        if (!wasOpen && l != null) {
            new Handler(Looper.getMainLooper()).post(l::onSdkDidLoaded);
        }
    }
}
