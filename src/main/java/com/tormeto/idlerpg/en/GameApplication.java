package com.tormeto.idlerpg.en;

import android.app.Application;

import com.lg.starboom.config.StarboomManger;

/**
 * The game's Application: starts the SDK (config, MMKV, HTTP, AppsFlyer, Firebase Analytics)
 * before any activity exists.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StarboomManger.getInstance().initApplication(this);
    }
}
