/*
 * Holds a user's ids, sign, type, email-binding flag, local, token, uid and fid in one mutable
 * object. Every String starts as "" and the flag as false, so a new instance returns no nulls
 * until a setter is given null.
 */
package com.lg.starboom.bean;

public class GameUserInfo {
    private String UserId = "";
    private String UserSign = "";
    private String UserType = "";
    private  boolean isBindEmail = false;
    private String local ="";
    private String  token ="";
    private String uid ="";
    private String fid= "";

    public String getFid() {
        return fid;
    }

    public String getLocal() {
        return local;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserSign() {
        return UserSign;
    }

    public String getUserType() {
        return UserType;
    }

    /**
     * The isBindEmail/setBindEmail pair follows the JavaBeans pattern, so bean tools see a
     * property named bindEmail.
     */
    public boolean isBindEmail() {
        return isBindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        isBindEmail = bindEmail;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserSign(String userSign) {
        UserSign = userSign;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    /**
     * Prints all eight fields, token included, with each String in single quotes; a new instance
     * gives GameUserInfo{UserId='', UserSign='', UserType='', isBindEmail=false, local='',
     * token='', uid='', fid=''}.
     */
    @Override
    public String toString() {
        return "GameUserInfo{" +
                "UserId='" + UserId + '\'' +
                ", UserSign='" + UserSign + '\'' +
                ", UserType='" + UserType + '\'' +
                ", isBindEmail=" + isBindEmail +
                ", local='" + local + '\'' +
                ", token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", fid='" + fid + '\'' +
                '}';
    }
}
