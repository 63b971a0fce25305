/*
 * Holds one user's account profile as int and string fields with getters and setters. It is
 * Serializable without a serialVersionUID, so its serialized form depends on the exact field list.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Int fields read 0 when never set and string fields read null, so callers cannot tell an
     * unset AppId from one equal to 0.
     */
    private int AppId;
    private String Avatar;
    private String Email;
    private int GameId;
    private String NickName;
    private int RegTime;
    /**
     * RegType and RegTypeName are set separately, and nothing here keeps the code and its name
     * consistent.
     */
    private int RegType;
    private String RegTypeName;
    private int Status;
    private int UserId;
    private String UserName;

    public int getAppId() {
        return AppId;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getEmail() {
        return Email;
    }

    public int getGameId() {
        return GameId;
    }

    public String getNickName() {
        return NickName;
    }

    public int getRegTime() {
        return RegTime;
    }

    public int getRegType() {
        return RegType;
    }

    public String getRegTypeName() {
        return RegTypeName;
    }

    public int getStatus() {
        return Status;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Setters store values as given, with no range or format check, so a negative id or a
     * malformed Email is kept as is.
     */
    public void setAppId(int AppId) {
        this.AppId = AppId;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setRegTime(int RegTime) {
        this.RegTime = RegTime;
    }

    public void setRegType(int RegType) {
        this.RegType = RegType;
    }

    public void setRegTypeName(String RegTypeName) {
        this.RegTypeName = RegTypeName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
