/*
 * Groups a purchase string and its signature with role and server identifiers, an action string
 * and an int type; unlike the purchase beans it is not Serializable.
 */
package com.lg.starboom.bean;

public class QueryRewardsBean {

    /**
     * Fields start with a capital letter, but JavaBeans introspection lowercases derived names, so
     * getRoleId yields the property roleId while the field is RoleId; field-based and getter-based
     * mappers see different keys.
     */
    private String GooglePurchase;
    private String GoogleSignature;
    private String RoleId;
    private String RoleName;
    private String ServerId;
    private String ServerName;
    /**
     * Reads 0 until setType is called.
     */
    private int Type;

    private String Action;

    public String getAction() {
        return Action;
    }

    /**
     * The parameter differs from the field only in case, so Action here names the field without
     * needing this.
     */
    public void setAction(String action) {
        Action = action;
    }

    public String getGooglePurchase() {
        return GooglePurchase;
    }

    public void setGooglePurchase(String GooglePurchase) {
        this.GooglePurchase = GooglePurchase;
    }

    public String getGoogleSignature() {
        return GoogleSignature;
    }

    public void setGoogleSignature(String GoogleSignature) {
        this.GoogleSignature = GoogleSignature;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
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

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
