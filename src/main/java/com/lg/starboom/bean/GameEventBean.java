/*
 * Groups an Action with the role and server it concerns: RoleId, RoleLv, RoleName, ServerId,
 * ServerName and VipLv, all as Strings with plain getters and setters. The levels are text, so
 * numeric use needs parsing, e.g. Integer.parseInt(getRoleLv()), and any unset field reads null.
 */
package com.lg.starboom.bean;

public class GameEventBean {

    /**
     * Action is free text; this bean enforces no set of allowed values.
     */
    private String Action;
    private String RoleId;
    private String RoleLv;
    private String RoleName;
    private String ServerId;
    private String ServerName;
    private String VipLv;

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getRoleLv() {
        return RoleLv;
    }

    public void setRoleLv(String RoleLv) {
        this.RoleLv = RoleLv;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String ServerId) {
        this.ServerId = ServerId;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String ServerName) {
        this.ServerName = ServerName;
    }

    public String getVipLv() {
        return VipLv;
    }

    public void setVipLv(String VipLv) {
        this.VipLv = VipLv;
    }
}
