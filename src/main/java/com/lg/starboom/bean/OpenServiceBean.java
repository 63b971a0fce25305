/*
 * Holds the fields of an open-service record: a countdown length and background image, a screen
 * type, a jump type with its URL, a popup H5 URL and switch, OpenServiceTime as an untyped Object,
 * and OpenServiceTimestamp as a long. Every member is a pass-through getter or setter with no
 * validation. The class repeats each field of OpenServiceCfgBean and adds OpenServiceTimestamp,
 * but the two types share no superclass, so code that moves data between them must copy each field
 * by hand.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class OpenServiceBean implements Serializable {
    /**
     * CountDownTime and the other int fields read as 0 when never set, which callers cannot tell
     * apart from an explicit 0.
     */
    private int CountDownTime;
    private String CountdownBgImage;
    private int GameScreenType;
    private int OpenServiceJumpType;
    private String OpenServiceJumpUrl;
    private String OpenServicePopupH5Url;
    private int OpenServicePopupSwitch;
    /**
     * Typed Object, so whatever value arrives is kept as it is, and callers must check its runtime
     * type before use. Java serialization of this bean throws NotSerializableException if the held
     * value is not Serializable.
     */
    private Object OpenServiceTime;
    /**
     * A long, so values beyond 2147483647 fit. An unset value reads as 0.
     */
    private long OpenServiceTimestamp;

    public int getCountDownTime() {
        return CountDownTime;
    }

    public String getCountdownBgImage() {
        return CountdownBgImage;
    }

    public int getGameScreenType() {
        return GameScreenType;
    }

    public int getOpenServiceJumpType() {
        return OpenServiceJumpType;
    }

    public String getOpenServiceJumpUrl() {
        return OpenServiceJumpUrl;
    }

    public String getOpenServicePopupH5Url() {
        return OpenServicePopupH5Url;
    }

    public int getOpenServicePopupSwitch() {
        return OpenServicePopupSwitch;
    }

    public Object getOpenServiceTime() {
        return OpenServiceTime;
    }

    public long getOpenServiceTimestamp() {
        return OpenServiceTimestamp;
    }

    public void setCountDownTime(int CountDownTime) {
        this.CountDownTime = CountDownTime;
    }

    public void setCountdownBgImage(String CountdownBgImage) {
        this.CountdownBgImage = CountdownBgImage;
    }

    public void setGameScreenType(int GameScreenType) {
        this.GameScreenType = GameScreenType;
    }

    public void setOpenServiceJumpType(int OpenServiceJumpType) {
        this.OpenServiceJumpType = OpenServiceJumpType;
    }

    public void setOpenServiceJumpUrl(String OpenServiceJumpUrl) {
        this.OpenServiceJumpUrl = OpenServiceJumpUrl;
    }

    public void setOpenServicePopupH5Url(String OpenServicePopupH5Url) {
        this.OpenServicePopupH5Url = OpenServicePopupH5Url;
    }

    public void setOpenServicePopupSwitch(int OpenServicePopupSwitch) {
        this.OpenServicePopupSwitch = OpenServicePopupSwitch;
    }

    public void setOpenServiceTime(Object OpenServiceTime) {
        this.OpenServiceTime = OpenServiceTime;
    }

    public void setOpenServiceTimestamp(long OpenServiceTimestamp) {
        this.OpenServiceTimestamp = OpenServiceTimestamp;
    }
}
