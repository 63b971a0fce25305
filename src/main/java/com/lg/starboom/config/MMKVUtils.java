/*
 * Keeps key-value strings in four separate MMKV stores, for expend, play, error and dev data,
 * behind one lazily created shared instance. Each store has a setter, a getter and a remover, and
 * each reaches its store through its own lazy accessor, which opens the store by a fixed ID on
 * first use and caches it. init() has to run before any accessor opens a store, since MMKV must be
 * initialized first. The getters return the Nul sentinel instead of null for missing keys.
 */
package com.lg.starboom.config;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    public static final String userToken = "userToken";
    private static MMKVUtils mmkvUtils;
    private static final String EXPENDKEY = "EXPEND";
    private static final String PLAYKEY = "PLAY";
    private static final String ERRORKEY = "ERROR";
    private static final String DEVKEY = "DEV";
    private MMKV ExpendMMKV;
    private MMKV DevMMKV;
    private MMKV ErrordMMKV;
    private MMKV PlayMMKV;
    /**
     * Default that every getter hands back when the key holds no string, so callers test for this
     * value rather than null.
     */
    public static final String Nul="Nul";
    public static final int expend=0x2;
    public static final int play=0x1;
    public static final int verify=0x3;
    public static final String GoogleId="googleId";


    /**
     * Built on the first call; the stores inside are not opened until an accessor needs one.
     */
    public static MMKVUtils getInstance() {
        if (mmkvUtils == null) {
            mmkvUtils = new MMKVUtils();
        }
        return mmkvUtils;
    }
/*----------------------------------------------------------分割存储数据表------------------------------------------------------------------------------*/
    public void setExpend(String key,String json) {
        getExpendMMKV().encode(key,json);
    }
    public void setPLaySku(String key,String json) {
        getPlayMMKV().encode(key,json);
    }
    public void setError(String key,String json) {
        getErrorMMKV().encode(key,json);
    }
    public void setDev(String key,String value) {
        // Writing the token key also updates the in-memory token in GameConfig; every other key is
        // only persisted.
        if(key.equals(userToken)){
            GameConfig.getInstance().setToken(value);
        }
        getDevMMKV().encode(key,value);
    }
/*----------------------------------------------------------分割获取存储数据表------------------------------------------------------------------------------*/
    public String getExpend(String key) {
        return getExpendMMKV().decodeString(key, Nul);
    }

    public String getPLaySku(String key) {
        return getPlayMMKV().decodeString(key, Nul);
    }
    public String getError(String key) {
        return getErrorMMKV().decodeString(key, Nul);
    }
    public String getDev(String key) {
      return   getDevMMKV().decodeString(key,Nul);
    }
/*----------------------------------------------------------分割删除存储数据表------------------------------------------------------------------------------*/
    public void removeExpend(String key ) {
        getExpendMMKV().removeValueForKey(key);
    }
    public void removePlaySku(String key ) {
        getPlayMMKV().removeValueForKey(key);
    }
    public void removeError(String key ) {
        getErrorMMKV().removeValueForKey(key);
    }
    public void removeDev(String key ) {
        getDevMMKV().removeValueForKey(key);
    }
/*----------------------------------------------------------分割实例化数据表------------------------------------------------------------------------------*/
    public MMKV getExpendMMKV() {
        // Opened by ID once and cached in the field; the other three accessors follow the same
        // pattern with their own ID.
        if (ExpendMMKV == null) {
            ExpendMMKV = MMKV.mmkvWithID(EXPENDKEY);
        }
        return ExpendMMKV;
    }
    public MMKV getDevMMKV() {
        if (DevMMKV == null) {
            DevMMKV = MMKV.mmkvWithID(DEVKEY);
        }
        return DevMMKV;
    }
    public MMKV getPlayMMKV() {
        if (PlayMMKV == null) {
            PlayMMKV = MMKV.mmkvWithID(PLAYKEY);
        }
        return PlayMMKV;
    }
    public MMKV getErrorMMKV() {
        if (ErrordMMKV == null) {
            ErrordMMKV = MMKV.mmkvWithID(ERRORKEY);
        }
        return ErrordMMKV;
    }
/*----------------------------------------------------------分割初始化数据表------------------------------------------------------------------------------*/
    public void init(){
        // Uses the application held by GameConfig, so that must be set before this runs.
        MMKV.initialize(GameConfig.getInstance().getApplication());
    }
}
