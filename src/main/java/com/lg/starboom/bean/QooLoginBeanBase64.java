/*
 * Holds a user profile record with plain accessors: avatar, an anonymous flag, a name, a purchased
 * flag and a user ID. The snake_case field names carry through to the accessors, giving getUser_id
 * and isIs_anonymous.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class QooLoginBeanBase64 implements Serializable {

    private String avatar;
    /**
     * Both boolean fields read as false when never set, so an absent flag looks the same as an
     * explicit false.
     */
    private boolean is_anonymous;
    private String name;
    private boolean purchased;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_anonymous() {
        return is_anonymous;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_anonymous(boolean is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
