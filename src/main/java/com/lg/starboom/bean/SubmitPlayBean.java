/*
 * Collects order, item, payment method, role and server values as strings for one purchase
 * submission, with a getter and setter for most of them. Two fields start with preset values and
 * have no accessors.
 */
package com.lg.starboom.bean;

public class SubmitPlayBean {

    private String CPExtra;
    /**
     * Every new instance starts with USD; there is no getter or setter for it, so only
     * reflection-based readers can see or change the value.
     */
    private String Currency = "USD";
    private String GameOrderSn;
    private String ItemCode;
    private String PayWith;
    private String RoleCreateTime;
    private String RoleId;
    private String RoleLv;
    private String RoleName;
    private String RoleVipLv;


    private String ServerId;
    private String ServerName;
    /**
     * Starts as the string 0, not a number, and like Currency it has no accessor.
     */
    private String Source = "0";
    /**
     * The first two letters of getCPExtra are uppercase, so JavaBeans introspection keeps the
     * property name CPExtra unchanged, matching the field; getGameOrderSn instead yields
     * gameOrderSn.
     */
    public String getCPExtra() {
        return CPExtra;
    }

    public void setCPExtra(String CPExtra) {
        this.CPExtra = CPExtra;
    }

    public String getGameOrderSn() {
        return GameOrderSn;
    }

    public void setGameOrderSn(String GameOrderSn) {
        this.GameOrderSn = GameOrderSn;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getPayWith() {
        return PayWith;
    }

    public void setPayWith(String PayWith) {
        this.PayWith = PayWith;
    }

    public String getRoleCreateTime() {
        return RoleCreateTime;
    }

    public void setRoleCreateTime(String RoleCreateTime) {
        this.RoleCreateTime = RoleCreateTime;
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

    public String getRoleVipLv() {
        return RoleVipLv;
    }

    public void setRoleVipLv(String RoleVipLv) {
        this.RoleVipLv = RoleVipLv;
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
}
