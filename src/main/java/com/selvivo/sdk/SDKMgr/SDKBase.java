/*
 * Base class for each SDK adapter. InitSDK stores the adapter's name, config and activity. CallSDK
 * is the string-in, string-out entry point: it finds a method on the concrete subclass by
 * reflection and returns that method's JSONObject result as text. Messages going the other way use
 * UnitySendMessage to the GameEntry object: CallLua wraps an event with the adapter name,
 * CallSDKResponse wraps an answer keyed by request guid, and CatchError sends stack traces. The
 * lifecycle hooks are empty defaults, and the static helpers turn org.json trees into HashMap and
 * ArrayList values.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK基类
 */
public class SDKBase {

    /** SDK 名称 */
    protected String sdk_name;
    /** SDK配置 */
    protected JSONObject sdk_config;
    /** UnityActivity */
    protected Activity activity;

    /**
     * SDK基类初始化
     * @param sdk_name SDK名称
     * @param sdk_config SDK配置数据
     * @param activity UnityActivity
     */
    public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
        // Subclasses call this first, because CallLua and CatchError put sdk_name into every
        // message and log line they send.
        this.sdk_name = sdk_name;
        this.sdk_config = sdk_config;
        this.activity = activity;
    }

    /**
     * SDK调用指定函数
     * @param function_name 函数名称
     * @param params 参数
     * @return 执行结果
     */
    public String CallSDK(String function_name, String params, int guid) {
        try {
            // Malformed params throw JSONException here; the outer catch reports it through
            // CatchError and the call answers "{}".
            JSONObject sdk_params = new JSONObject(params);
            JSONObject result = null;
            // pack_style 1 means the target takes only the params object; 2 means it also takes
            // the request guid.
            int pack_style = 2;
            Method call_func = null;
            try {
                // getDeclaredMethod sees only methods declared by the runtime subclass itself, so
                // inherited methods such as CallLua cannot be reached by name. The one-argument
                // form is tried first and wins when both overloads exist: CallSDK("Login", "{}",
                // 7) finds Login(JSONObject) and the guid 7 is dropped.
                call_func = getClass().getDeclaredMethod(function_name, JSONObject.class);
                pack_style = 1;
            } catch (NoSuchMethodException e) {
                // If neither signature exists, this second lookup throws NoSuchMethodException,
                // which falls to the outer catch and yields "{}".
                call_func = getClass().getDeclaredMethod(function_name, JSONObject.class, int.class);
            }
            if (pack_style == 1) {
                // A return type other than JSONObject fails this cast with ClassCastException.
                // Exceptions thrown inside the target arrive wrapped in InvocationTargetException,
                // which CatchError unwraps.
                result = (JSONObject) call_func.invoke(this, sdk_params);
            } else {
                result = (JSONObject) call_func.invoke(this, sdk_params, guid);
            }
            // Targets that answer later through callbacks return null, which the caller receives
            // as "{}".
            if (result != null) {
                return result.toString();
            } else {
                return "{}";
            }
        } catch (Exception e) {
            CatchError(String.format("CallSDK %s %s", function_name, params), e);
        }
        return "{}";
    }

    /**
     * 错误捕捉上抛
     * @param type 捕捉类型
     * @param throwable 异常
     */
    public void CatchError(String type, Throwable throwable) {
        try {
            // Reflection wraps the target's own exception, so the cause is unwrapped to report its
            // stack trace rather than the wrapper's.
            if (InvocationTargetException.class.isInstance(throwable)) {
                throwable = ((InvocationTargetException)throwable).getTargetException();
            }
            throwable.printStackTrace();

            JSONObject error = new JSONObject();
            error.put("type", type);
            StringWriter writer = new StringWriter();
            PrintWriter printer = new PrintWriter(writer);
            // The full trace text, causes included, becomes the "err" field next to the caller's
            // "type" label.
            throwable.printStackTrace(printer);
            error.put("err", writer.toString());
            writer.close();
            printer.close();
            String err_str = error.toString();
            Log.e("SDKBase", String.format("CatchError: %s %s", this.sdk_name, err_str));
            // Unity delivers this JSON string to the CatchError method of the GameEntry object. A
            // failure while building or sending it is only logged by the catch below.
            UnityPlayer.UnitySendMessage("GameEntry", "CatchError", err_str);
        } catch (Exception e) {
            Log.e("SDKBase", String.format("CatchError Error: %s %s %s", this.sdk_name, e.toString(), e.getStackTrace()));
            e.printStackTrace();
        }
    }

    /**
     * 调用Lua端指定函数
     * @param function_name 函数名称
     * @param params 参数
     */
    public void CallLua(String function_name, JSONObject params) {
        try {
            // Every event travels in one envelope, {"sdk_name":..., "func_name":..., "param":...},
            // so a single GameEntry.CallLua entry can route it by adapter and handler. A null
            // params value is dropped by put, so the envelope then has no "param" key.
            JSONObject callParams = new JSONObject();
            callParams.put("sdk_name", this.sdk_name);
            callParams.put("func_name", function_name);
            callParams.put("param", params);
            UnityPlayer.UnitySendMessage("GameEntry", "CallLua", callParams.toString());
        } catch (JSONException e) {
            Log.e("SDKBase", String.format("CallLua Error: %s %s %s", this.sdk_name, function_name, e.toString()));
            e.printStackTrace();
        }
    }

    /**
     * 调用Lua端唤醒等待异步请求的线程
     * @param request_id 异步请求GUID
     * @param params 参数
     */
    public void CallSDKResponse(int request_id, JSONObject params) {
        try {
            // The answer goes in a CallLua envelope addressed to the Lua function SDKResponse. For
            // example, guid 7 becomes
            // {"func_name":"SDKResponse","param":{"guid":7,"response":{...}}}.
            JSONObject callParams = new JSONObject();
            callParams.put("guid", request_id);
            callParams.put("response", params);
            CallLua("SDKResponse", callParams);
        } catch (JSONException e) {
            Log.e("SDKBase", String.format("CallSDKResponse Error: %s %s %s", this.sdk_name, request_id, e.toString()));
            e.printStackTrace();
        }
    }

    /** 与Activity同步的一些接口(见UnityPlayerActivity) */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    /**
     * These hooks do nothing by default; an adapter overrides only the ones it needs, and SDKMgr
     * forwards each Activity callback to every adapter.
     */
    public void onBackPressed() { }
    public void onConfigurationChanged(Configuration newConfig) { }
    public void onCreate(Bundle savedInstanceState) { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onNewIntent(Intent intent) { }
    public void onPause() { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
    public void onRestart() { }
    public void onRestoreInstanceState(Bundle savedInstanceState) { }
    public void onResume() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onStart() { }
    public void onStop() { }
    public void onTrimMemory(int level) { }
    public void onWindowFocusChanged(boolean isFocused) { }

    /**
     * 将JSON格式的数组转换为List格式(内部嵌套的数组和对象递归转换)
     * @param json JSON格式的数组
     * @return List格式的数组
     * @throws JSONException
     */
    public static ArrayList<Object> JsonToArray(JSONArray json) throws JSONException {
        // Walks the array in order and recurses into nested arrays and objects. Strings, numbers
        // and booleans are kept as they are, and JSON nulls stay as the JSONObject.NULL sentinel
        // because it matches neither type test.
        ArrayList<Object> res_array = new ArrayList<>();
        for (int i = 0; i < json.length(); ++i) {
            Object obj = json.get(i);
            if (obj instanceof JSONArray) {
                obj = JsonToArray((JSONArray)obj);
            } else if (obj instanceof JSONObject) {
                // Objects go through _ToMap, which calls back here for arrays, so any nesting of
                // arrays and objects is converted.
                obj = _ToMap((JSONObject)obj);
            }
            res_array.add(obj);
        }
        return res_array;
    }

    /**
     * 将JSON格式的字符串数组转换为List格式
     * @param json JSON格式的数组
     * @return List格式的数组
     * @throws JSONException
     */
    public static ArrayList<String> JsonToArrayString(JSONArray json) throws JSONException {
        ArrayList<String> res_array = new ArrayList<>();
        for (int i = 0; i < json.length(); ++i) {
            Object obj = json.get(i);
            // Every element must already be a string; a number or boolean fails this cast with
            // ClassCastException, not JSONException.
            res_array.add((String)obj);
        }
        return res_array;
    }

    /**
     * 将JSON格式的字符串字典转换为Map格式（键：字符串，值：字符串）
     * @param json JSON格式
     * @return Map格式
     * @throws JSONException
     */
    public static HashMap<String, String> JsonToMapString(JSONObject json) throws JSONException {
        HashMap<String, String> res = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // getString returns numbers and booleans in text form, so {"lv":5} yields "lv" -> "5".
            String v = json.getString(k);
            res.put(k, v);
        }
        return res;
    }

    /**
     * 将JSON格式的树形结构转换为Map格式
     * @param json JSON
     * @return Map
     * @throws JSONException
     */
    public static HashMap<String, Object> JsonToMapTree(JSONObject json) throws JSONException {
        HashMap<String, Object> res = new HashMap<>();
        // Only the JSON null sentinel is checked here, and it yields an empty map instead of a
        // conversion.
        if (json == JSONObject.NULL) {
            return res;
        }
        return _ToMap(json);
    }

    /**
     * 将JSON格式的树形结构转换为Map格式
     * @param json JSON格式
     * @return Map
     * @throws JSONException
     */
    public static HashMap<String, Object> _ToMap(JSONObject json) throws JSONException {
        // Results go into a HashMap, so the key order of the JSON object is not kept.
        HashMap<String, Object> res = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            Object v = json.get(k);
            if (v instanceof JSONArray) {
                v = JsonToArray((JSONArray)v);
            } else if (v instanceof JSONObject) {
                v = _ToMap((JSONObject)v);
            }
            res.put(k, v);
        }
        return res;
    }
}
