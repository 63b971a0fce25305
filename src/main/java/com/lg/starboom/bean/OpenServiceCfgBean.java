/*
 * Holds the same open-service settings as OpenServiceBean minus OpenServiceTimestamp, as private
 * fields with plain getters and setters. Nothing is checked or defaulted, so unset Strings read as
 * null and unset ints as 0. The two beans share no superclass, so a field added to one does not
 * appear in the other.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class OpenServiceCfgBean implements Serializable {
    private int CountDownTime;
    private String CountdownBgImage;
    private int GameScreenType;
    /**
     * The int values of OpenServiceJumpType are not interpreted here. It relates to
     * OpenServiceJumpUrl only by name, and nothing checks that one is set when the other is.
     */
    private int OpenServiceJumpType;
    private String OpenServiceJumpUrl;
    private String OpenServicePopupH5Url;
    private int OpenServicePopupSwitch;
    /**
     * Typed Object, so the received value keeps whatever shape it had, string or number alike. Any
     * reader has to test its runtime type, and it must be Serializable for the bean to serialize.
     */
    private Object OpenServiceTime;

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

}
