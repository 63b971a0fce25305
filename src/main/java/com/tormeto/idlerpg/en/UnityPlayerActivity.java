/*
 * Forwards the activity's life cycle, results, permissions, intents, configuration, memory and
 * focus events to the single SDKMgr made in onCreate. Most forwarders call the framework's method
 * first and SDKMgr after it. onDestroy reverses that order, and onBackPressed skips the
 * framework's method.
 */
package com.tormeto.idlerpg.en;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.selvivo.sdk.SDKMgr.SDKMgr;
import com.unity3d.player.UnityPlayer;

/**
 * The game's main activity, playing the part of Unity's UnityPlayerActivity: it loads the SDKs of
 * assets/sdk_info.json through SDKMgr and hands every activity call SDKMgr has on to them. Unity's
 * scripts reach the SDKs through getSDKMgr().CallSDK(...).
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Set in onCreate; every forwarder uses it, which the life cycle allows because onCreate runs
     * before all of them.
     */
    private SDKMgr sdkMgr;

    /**
     * Null until onCreate has run.
     */
    public SDKMgr getSDKMgr() {
        return sdkMgr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity draws the game into this view.
        setContentView(new FrameLayout(this));
        // Set before SDKMgr is built, so it already names this activity while the SDKs are loaded
        // and initialised.
        UnityPlayer.currentActivity = this;
        sdkMgr = new SDKMgr(this);
        // Loads the SDKs before onCreate is forwarded, so the loaded SDKs are the ones that
        // receive it.
        sdkMgr.InitSDKBySDKInfo();
        sdkMgr.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the framework's handling, with the same request code, result code and
        // data.
        sdkMgr.onActivityResult(requestCode, resultCode, data);
    }

    /** The back key belongs to the SDKs and the game; the activity is not finished here. */
    @Override
    public void onBackPressed() {
        sdkMgr.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkMgr.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The SDKs are shut down before the framework destroys the activity.
        sdkMgr.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        sdkMgr.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent rather than the one that launched the
        // activity.
        setIntent(intent);
        sdkMgr.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkMgr.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkMgr.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkMgr.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkMgr.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdkMgr.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkMgr.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkMgr.onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        sdkMgr.onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkMgr.onWindowFocusChanged(hasFocus);
    }
}
