/*
 * Logs messages at error level under a fixed tag unless the sg_log resource equals "0".
 */
package com.lg.starboom.config;

import android.util.Log;

import com.lg.starboom.R;

public class LogUtils {


    private static final String TAG = "BOOM";

    public static void Log(String s) {
        if(!GameConfig.getInstance().getAResourcesStr(R.string.sg_log).equals("0")){
            Log.e(TAG, s);
        }
    }


}
