/*
 * Holds app, game, server, role, token and VipLv values as Strings for fastjson, whose @JSONField
 * names set the JSON keys, e.g. appId is written as "AppId". ServerId, RoleId, RoleName and VipLv
 * start as "", while appId, gameId and token start as null. With fastjson's default settings null
 * properties are left out, so an unset token yields no Token key, while an unset RoleId still
 * yields "RoleId":"".
 */
package com.lg.starboom.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GameInfoWebBean implements Serializable {

    @JSONField(name = "AppId")
    private String appId;
    @JSONField(name = "GameId")
    private String gameId;
    @JSONField(name = "ServerId")
    private String ServerId      = "";
    @JSONField(name = "RoleId")
    private String RoleId        = "";
    @JSONField(name = "RoleName")
    private String RoleName      = "";
    @JSONField(name = "Token")
    private String token;
    @JSONField(name = "VipLv")
    private String VipLv      = "";

    public String getAppId() {
        return appId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getRoleId() {
        return RoleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getServerId() {
        return ServerId;
    }

    public String getToken() {
        return token;
    }

    public String getVipLv() {
        return VipLv;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setServerId(String serverId) {
        ServerId = serverId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVipLv(String vipLv) {
        VipLv = vipLv;
    }
}
