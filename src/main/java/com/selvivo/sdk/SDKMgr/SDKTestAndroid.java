/*
 * Test SDK for the bridge: Test1 echoes its input as the return value, and Test2 also passes the
 * same object to CallSDKResponse with the given id before returning it.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;

import org.json.JSONObject;

public class SDKTestAndroid extends SDKBase {

    @Override
    public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
        super.InitSDK(sdk_name, sdk_config, activity);
    }

    public JSONObject Test1(JSONObject in) throws Exception {
        return in;
    }

    public JSONObject Test2(JSONObject in, int id) throws Exception {
        CallSDKResponse(id, in);
        return in;
    }
}
