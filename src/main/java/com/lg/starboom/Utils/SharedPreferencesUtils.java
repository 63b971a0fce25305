/*
 * Keeps String values in one app-private SharedPreferences file named share_date. Writes use
 * commit, so each change is stored before the call returns. Reads, removals and clear all address
 * the same file, so clear wipes every key that setParam wrote.
 */
package com.lg.starboom.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_date";

    /**
     * 存储
     */
    public static void setParam(Context ctx, String key ,String value) {
        // value must not be null: getClass throws NullPointerException before anything is
        // written.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);

        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    /**
     * 获取
     */
    public static Object getParam(Context ctx, String key, Object defaultObject) {
        // defaultObject must be a non-null String: null throws here in getClass, and any other
        // type, e.g. Integer 0, fails the cast below. The result is the stored String, or the
        // default if the key is absent.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 清除key值
     */
    public static void remove(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * 清除所有数据
     */
    public static void clear(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
