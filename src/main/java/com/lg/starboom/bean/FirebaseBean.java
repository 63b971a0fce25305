/*
 * Holds one user record: numeric UserId, NickName, UserName, UserSign, Avatar, Email, RegType as
 * an id and a name, IsNewUser, FirebaseUserId, UserAuthToken, a list of OauthAccount entries and a
 * Status code. Every accessor passes its field through unchanged; int fields read 0 and object
 * fields read null until set. Unlike the Serializable beans in this package, this class does not
 * implement Serializable.
 */
package com.lg.starboom.bean;

import java.util.List;

public class FirebaseBean {

    private int UserId;
    private String NickName;
    private String UserName;
    private String UserSign;
    private String Avatar;
    /**
     * Email is typed Object, so it can hold null, a String or any other value set; callers check
     * before casting.
     */
    private Object Email;
    private int RegType;
    private String RegTypeName;
    /**
     * IsNewUser is an int, not a boolean; the bean gives its values no meaning.
     */
    private int IsNewUser;
    private String FirebaseUserId;
    private String UserAuthToken;
    private List<?> OauthAccount;
    private int Status;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String UserSign) {
        this.UserSign = UserSign;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public Object getEmail() {
        return Email;
    }

    public void setEmail(Object Email) {
        this.Email = Email;
    }

    public int getRegType() {
        return RegType;
    }

    public void setRegType(int RegType) {
        this.RegType = RegType;
    }

    public String getRegTypeName() {
        return RegTypeName;
    }

    public void setRegTypeName(String RegTypeName) {
        this.RegTypeName = RegTypeName;
    }

    public int getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(int IsNewUser) {
        this.IsNewUser = IsNewUser;
    }

    public String getFirebaseUserId() {
        return FirebaseUserId;
    }

    public void setFirebaseUserId(String FirebaseUserId) {
        this.FirebaseUserId = FirebaseUserId;
    }

    public String getUserAuthToken() {
        return UserAuthToken;
    }

    public void setUserAuthToken(String UserAuthToken) {
        this.UserAuthToken = UserAuthToken;
    }

    /**
     * Returns the stored list reference; its elements have no declared type.
     */
    public List<?> getOauthAccount() {
        return OauthAccount;
    }

    public void setOauthAccount(List<?> OauthAccount) {
        this.OauthAccount = OauthAccount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
