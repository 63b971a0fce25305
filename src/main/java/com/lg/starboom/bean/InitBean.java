/*
 * Holds one startup configuration record as private fields, each read and written only through its
 * own getter and setter, with no checks and no defaults. Nine of the twelve fields carry the
 * ForcedUpdate prefix, covering titles, texts, jump URLs, a version number, a popup switch and a
 * reward config. The rest are countryIso, a Version string and an isSandbox integer. Nothing here
 * links one field to another, so any rule across fields lives in callers, such as comparing
 * ForcedUpdateVersion with a running version.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class InitBean implements Serializable {

    private String countryIso;
    /**
     * Kept as one raw string rather than a parsed list, so reading its entries means the caller
     * parses this text into UpdateCofigRw items. A null value stays null, because the getter adds
     * no fallback.
     */
    private String ForcedUpdateRewardConfig;
    /**
     * An int, while Version is a String, so comparing the two needs the string converted first. A
     * never-set value reads as 0.
     */
    private int ForcedUpdateVersion;
    private String ForcedUpdateTitle;
    private String ForcedUpdateCsJumpUrl;
    /**
     * An int switch rather than a boolean. If it is never set it keeps Java's default of 0, which
     * callers cannot tell apart from an explicit 0.
     */
    private int ForcedUpdatePopUpSwitch;
    private String ForcedUpdateRewardTitle;
    private String ForcedUpdateRemindText;
    /**
     * Also an int, not a boolean, which is why its getter is getIsSandbox rather than isIsSandbox.
     * An unset value reads as 0.
     */
    private int isSandbox;
    private String Version;
    private String ForcedUpdateButtonText;
    private String ForcedUpdateStoreJumpUrl;

    public String getCountryIso() {
        return countryIso;
    }

    public String getForcedUpdateRewardConfig() {
        return ForcedUpdateRewardConfig;
    }

    public int getForcedUpdateVersion() {
        return ForcedUpdateVersion;
    }

    public String getForcedUpdateTitle() {
        return ForcedUpdateTitle;
    }

    public String getForcedUpdateCsJumpUrl() {
        return ForcedUpdateCsJumpUrl;
    }

    public int getForcedUpdatePopUpSwitch() {
        return ForcedUpdatePopUpSwitch;
    }

    public String getForcedUpdateRewardTitle() {
        return ForcedUpdateRewardTitle;
    }

    public String getForcedUpdateRemindText() {
        return ForcedUpdateRemindText;
    }

    public int getIsSandbox() {
        return isSandbox;
    }

    public String getVersion() {
        return Version;
    }

    public String getForcedUpdateButtonText() {
        return ForcedUpdateButtonText;
    }

    public String getForcedUpdateStoreJumpUrl() {
        return ForcedUpdateStoreJumpUrl;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public void setForcedUpdateRewardConfig(String ForcedUpdateRewardConfig) {
        this.ForcedUpdateRewardConfig = ForcedUpdateRewardConfig;
    }

    public void setForcedUpdateVersion(int ForcedUpdateVersion) {
        this.ForcedUpdateVersion = ForcedUpdateVersion;
    }

    public void setForcedUpdateTitle(String ForcedUpdateTitle) {
        this.ForcedUpdateTitle = ForcedUpdateTitle;
    }

    public void setForcedUpdateCsJumpUrl(String ForcedUpdateCsJumpUrl) {
        this.ForcedUpdateCsJumpUrl = ForcedUpdateCsJumpUrl;
    }

    public void setForcedUpdatePopUpSwitch(int ForcedUpdatePopUpSwitch) {
        this.ForcedUpdatePopUpSwitch = ForcedUpdatePopUpSwitch;
    }

    public void setForcedUpdateRewardTitle(String ForcedUpdateRewardTitle) {
        this.ForcedUpdateRewardTitle = ForcedUpdateRewardTitle;
    }

    public void setForcedUpdateRemindText(String ForcedUpdateRemindText) {
        this.ForcedUpdateRemindText = ForcedUpdateRemindText;
    }

    public void setIsSandbox(int isSandbox) {
        this.isSandbox = isSandbox;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setForcedUpdateButtonText(String ForcedUpdateButtonText) {
        this.ForcedUpdateButtonText = ForcedUpdateButtonText;
    }

    public void setForcedUpdateStoreJumpUrl(String ForcedUpdateStoreJumpUrl) {
        this.ForcedUpdateStoreJumpUrl = ForcedUpdateStoreJumpUrl;
    }

    /**
     * One entry of the JSON array held in ForcedUpdateRewardConfig. Static, so fastjson can build
     * it without an outer InitBean. No field here has this type.
     */
    public static class UpdateCofigRw {
        /**
         * Both icon and text stay null until set, and nothing here checks either one.
         */
        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
