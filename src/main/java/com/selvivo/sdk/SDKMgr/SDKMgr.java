/*
 * Builds and owns the set of SDK adapters. InitSDKBySDKInfo reads sdk_info.json from the app
 * assets and keeps its "sdk" object. For each key, it loads the class com.selvivo.sdk.SDKMgr.SDK
 * plus that key by reflection, initialises it and stores it by name. CallSDK routes a call to the
 * named adapter, and every Activity lifecycle hook is sent to all stored adapters.
 * InitSDKBySDKInfo must therefore run first, or both find an empty map.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * SDK管理
 */
public class SDKMgr {

    /** 所有SDK */
    protected HashMap<String, SDKBase> sdk_map;
    /** SDK配置 */
    protected JSONObject sdk_config;
    /** Unity Activity */
    protected Activity activity;

    /**
     * The map starts empty, and sdk_config stays an empty object until InitSDKBySDKInfo replaces
     * it.
     */
    public SDKMgr(Activity main_activity) {
        sdk_map = new HashMap<>();
        sdk_config = new JSONObject();
        activity = main_activity;
    }

    /**
     * 依据SDKInfo初始化SDK
     */
    public void InitSDKBySDKInfo() {
        try {
            AssetManager am = activity.getAssets();
            BufferedReader is = new BufferedReader(new InputStreamReader(am.open("sdk_info.json")));
            StringBuilder sb = new StringBuilder();
            String str = null;
            // Lines are joined without their line breaks, which JSON treats as whitespace, so the
            // parsed result is unchanged.
            while ((str = is.readLine()) != null) {
                sb.append(str);
            }
            is.close();
            sdk_config = new JSONObject(sb.toString());
            // Only the "sdk" object is kept; for example, {"sdk":{"CollectLogsUnity":{}}} creates
            // one SDKCollectLogsUnity. A missing "sdk" key throws, and no adapter is created.
            sdk_config = sdk_config.getJSONObject("sdk");
            Log.i("SDKMgr", String.format("InitSDKBySDKInfo: %s", sdk_config.toString()));
            Iterator<String> keys = sdk_config.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // A value that is not a JSON object throws from getJSONObject and ends the loop,
                // skipping later keys. A failure inside InitSDK, by contrast, is caught there and
                // the loop goes on.
                InitSDK(k, sdk_config.getJSONObject(k));
            }
        } catch (Exception e) {
            Log.e("SDKMgr", String.format("InitSDKBySDKInfo Error: %s", e.toString()));
            e.printStackTrace();
        }
    }

    /**
     * SDK初始化
     *
     * @param sdk_name SDK名称
     * @param sdk_config SDK配置，根据SDK配置进行调整
     */
    public void InitSDK(String sdk_name, JSONObject sdk_config) {
        try {
            Log.i("SDKMgr", String.format("InitSDK: %s %s", sdk_name, this.sdk_config.toString()));
            // The class needs a public no-argument constructor and must extend SDKBase, or the
            // cast fails. Any failure here or in the adapter's InitSDK is logged, and the name is
            // not stored.
            SDKBase instance = (SDKBase) Class.forName("com.selvivo.sdk.SDKMgr.SDK" + sdk_name).newInstance();
            instance.InitSDK(sdk_name, sdk_config, activity);
            // The adapter is stored only after its InitSDK succeeds, and a repeated name replaces
            // the earlier adapter.
            sdk_map.put(sdk_name, instance);
        } catch (Exception e) {
            Log.e("SDKMgr", String.format("InitSDK Error: %s %s", sdk_name, e.toString()));
            e.printStackTrace();
        }
    }

    /**
     * 调用SDK指定函数
     * @param sdk_name SDK名称
     * @param function_name 函数名称
     * @param params 参数
     * @return 返回值
     */
    public String CallSDK(String sdk_name, String function_name, String params, int guid) {
        try {
            Log.i("SDKMgr", String.format("CallSDK: %s %s %s", sdk_name, function_name, params));
            // An unknown name gives null, so the next line throws NullPointerException; the catch
            // logs it and the call answers "{}".
            SDKBase sdk = sdk_map.get(sdk_name);
            return sdk.CallSDK(function_name, params, guid);
        } catch (Exception e) {
            Log.e("SDKMgr", String.format("CallSDK Error: %s %s %s %s", sdk_name, function_name, params, e.toString()));
            e.printStackTrace();
        }
        return "{}";
    }

    /** 与Activity同步的一些接口(见UnityPlayerActivity) */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { for (SDKBase sdk : sdk_map.values()) {sdk.onActivityResult(requestCode, resultCode, data);} }
    /**
     * Hooks run in HashMap order, not config order. There is no catch here, so an exception from
     * one adapter stops the rest from being called.
     */
    public void onBackPressed() { for (SDKBase sdk : sdk_map.values()) {sdk.onBackPressed();} }
    public void onConfigurationChanged(Configuration newConfig) { for (SDKBase sdk : sdk_map.values()) {sdk.onConfigurationChanged(newConfig); }}
    public void onCreate(Bundle savedInstanceState) { for (SDKBase sdk : sdk_map.values()) {sdk.onCreate(savedInstanceState);} }
    public void onDestroy() { for (SDKBase sdk : sdk_map.values()) {sdk.onDestroy();} }
    public void onLowMemory() { for (SDKBase sdk : sdk_map.values()) {sdk.onLowMemory();} }
    public void onNewIntent(Intent intent) { for (SDKBase sdk : sdk_map.values()) {sdk.onNewIntent(intent);} }
    public void onPause() { for (SDKBase sdk : sdk_map.values()) {sdk.onPause();} }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { for (SDKBase sdk : sdk_map.values()) {sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);} }
    public void onRestart() { for (SDKBase sdk : sdk_map.values()) {sdk.onRestart();} }
    public void onRestoreInstanceState(Bundle savedInstanceState) { for (SDKBase sdk : sdk_map.values()) {sdk.onRestoreInstanceState(savedInstanceState);} }
    public void onResume() { for (SDKBase sdk : sdk_map.values()) {sdk.onResume();} }
    public void onSaveInstanceState(Bundle outState) { for (SDKBase sdk : sdk_map.values()) {sdk.onSaveInstanceState(outState);} }
    public void onStart() { for (SDKBase sdk : sdk_map.values()) {sdk.onStart();} }
    public void onStop() { for (SDKBase sdk : sdk_map.values()) {sdk.onStop();} }
    public void onTrimMemory(int level) { for (SDKBase sdk : sdk_map.values()) {sdk.onTrimMemory(level);} }
    public void onWindowFocusChanged(boolean isFocused) { for (SDKBase sdk : sdk_map.values()) {sdk.onWindowFocusChanged(isFocused);} }
}
