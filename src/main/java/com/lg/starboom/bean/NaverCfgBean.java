/*
 * Carries five configuration strings and two integer settings. Every String getter turns a null or
 * empty value into the text "0" before returning it. The getter writes that replacement back into
 * the field, so the first read changes the object's state, and later reads return "0" until a
 * setter runs again. The int getters and all setters pass values through unchanged.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class NaverCfgBean implements Serializable {

    private String NaverClientId;
    private String NaverClientSecret;
    private String NaverLoungeId;
    private String NaverNoticeId;
    /**
     * NaverPopupCnt and NaverSwitch are plain ints with no substitution in their getters, so an
     * unset value is simply 0.
     */
    private int NaverPopupCnt;
    private String NaverPostId;
    private int NaverSwitch;

    public String getNaverClientId() {
        // Example: after setNaverClientId(""), this call stores "0" and returns it. A caller that
        // later tests for null or empty never sees either, so the absent case has to be recognised
        // as the text "0".
        if (NaverClientId == null || NaverClientId.equals(""))
            NaverClientId = "0";
        return NaverClientId;
    }

    public String getNaverClientSecret() {
        if (NaverClientSecret == null || NaverClientSecret.equals(""))
            NaverClientSecret = "0";
        return NaverClientSecret;
    }

    public String getNaverLoungeId() {
        if (NaverLoungeId == null || NaverLoungeId.equals(""))
            NaverLoungeId = "0";
        return NaverLoungeId;
    }

    public String getNaverNoticeId() {
        if (NaverNoticeId == null || NaverNoticeId.equals(""))
            NaverNoticeId = "0";
        return NaverNoticeId;
    }

    public int getNaverPopupCnt() {
        return NaverPopupCnt;
    }

    public String getNaverPostId() {
        if (NaverPostId == null || NaverPostId.equals(""))
            NaverPostId = "0";
        return NaverPostId;
    }

    public int getNaverSwitch() {
        return NaverSwitch;
    }

    public void setNaverClientId(String NaverClientId) {
        this.NaverClientId = NaverClientId;
    }

    public void setNaverClientSecret(String NaverClientSecret) {
        this.NaverClientSecret = NaverClientSecret;
    }

    public void setNaverLoungeId(String NaverLoungeId) {
        this.NaverLoungeId = NaverLoungeId;
    }

    public void setNaverNoticeId(String NaverNoticeId) {
        this.NaverNoticeId = NaverNoticeId;
    }

    public void setNaverPopupCnt(int NaverPopupCnt) {
        this.NaverPopupCnt = NaverPopupCnt;
    }

    public void setNaverPostId(String NaverPostId) {
        this.NaverPostId = NaverPostId;
    }

    public void setNaverSwitch(int NaverSwitch) {
        this.NaverSwitch = NaverSwitch;
    }
}
