/*
 * Serializable holder of app and game ids, a config URL, a package name, a sign key and a version
 * string, with one getter and setter per field. The setters store their arguments without checks.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class BaseKeyBean implements Serializable {

    /**
     * Unset int ids read 0 and unset Strings read null.
     */
    private int AppId;
    private String ConfigURL;
    private int GameId;
    private String PackageName;
    private String SignKey;
    private String version;


    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public String getConfigURL() {
        return ConfigURL;
    }

    public void setConfigURL(String configURL) {
        ConfigURL = configURL;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getSignKey() {
        return SignKey;
    }

    public void setSignKey(String signKey) {
        SignKey = signKey;
    }

    public String getVersion() { return version;}

    public void setVersion(String version) { this.version = version;}
}
