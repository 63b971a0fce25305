/*
 * Carries a block of configuration values as one Serializable object with a getter and setter per
 * field: API and event hosts, store, Facebook and policy URLs, login and guest OAuth type strings,
 * display flags and two nested config beans. Accessors pass values straight through, except
 * getIsCheckTerms and getIsShowCompliancePopup, which turn null or empty into "0" and keep it in
 * the field. Flags are typed unevenly, so each is compared in its own type, e.g.
 * getIsShowPrivacy() == 1 but "1".equals(getIsCheckTerms()).
 */
package com.lg.starboom.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    private String ApiHost;
    /**
     * Typed as Object, so it holds whatever value is set (a number, a string or null); callers
     * check the type before casting, and GooglePlayId works the same way.
     */
    private Object AppleStoreId;
    private String AppsflyerKey;
    private String BindEmailH5Url;
    private String ChannelName;
    private String EventCollectHost;
    private String FacebookAppId;
    private String FacebookHomePage;
    private String FacebookPageId;
    private String FacebookShareUrl;
    private String FacebookShareUrlType;
    private String FacebookSocietyPage;
    private String FbCommunityUrl;
    private String FbH5Url;
    private String FbLikeUrl;
    private String FbRecordPay;
    /**
     * Primitive ints such as GameId and the int flags read 0 when never set, so an absent value
     * cannot be told apart from an explicit 0.
     */
    private int GameId;
    private Object GooglePlayId;
    private String GooglePlayUrl;
    private String GuestOauthTypes;
    private String IosWriteReviewUrl;
    /**
     * Unlike the int flags, these two flags are Strings, and their getters replace null or empty
     * with "0".
     */
    private String IsCheckTerms;
    private String IsShowCompliancePopup;
    /**
     * IsShowPrivacy and IsShowSplash are ints that their getters return as stored, with no default
     * applied.
     */
    private int IsShowPrivacy;
    private int IsShowSplash;

    /**
     * LoginTypes and GuestOauthTypes are each held as a single String; this bean does no splitting
     * or parsing.
     */
    private String LoginTypes;
    private int LoungePopupCnt;
    private int LoungePopupSwitch;

    /**
     * Nested beans start null, and their getters return null until set; Java serialization of this
     * bean also writes these objects, so each must be Serializable when present.
     */
    private NaverCfgBean NaverCfg;
    private int OfficialPy;
    private OpenServiceCfgBean OpenServiceCfg;
    private String PreRegistrationItemCode;
    private String PrivacyUrl;
    /**
     * SandboxHost is kept as a separate String beside ApiHost; this bean does not choose between
     * them.
     */
    private String SandboxHost;
    private String SandboxUniDeviceId;
    private int SdkTheme;
    private String StoreCommentUrl;
    private int SystemId;
    private int ThirdPy;
    /**
     * Element type is left open, so callers cast each element themselves.
     */
    private List<?> ThirdPyCfg;
    private String ThirdPyNotifyUrl;
    private String UserAgreementUrl;
    private String Version;
    private String WorkOrderUrl;

    public String getApiHost() {
        return ApiHost;
    }

    public void setApiHost(String ApiHost) {
        this.ApiHost = ApiHost;
    }

    public Object getAppleStoreId() {
        return AppleStoreId;
    }

    public void setAppleStoreId(Object AppleStoreId) {
        this.AppleStoreId = AppleStoreId;
    }

    public String getAppsflyerKey() {
        return AppsflyerKey;
    }

    public void setAppsflyerKey(String AppsflyerKey) {
        this.AppsflyerKey = AppsflyerKey;
    }

    public String getBindEmailH5Url() {
        return BindEmailH5Url;
    }

    public void setBindEmailH5Url(String BindEmailH5Url) {
        this.BindEmailH5Url = BindEmailH5Url;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getEventCollectHost() {
        return EventCollectHost;
    }

    public void setEventCollectHost(String EventCollectHost) {
        this.EventCollectHost = EventCollectHost;
    }

    public String getFacebookAppId() {
        return FacebookAppId;
    }

    public void setFacebookAppId(String FacebookAppId) {
        this.FacebookAppId = FacebookAppId;
    }

    public String getFacebookHomePage() {
        return FacebookHomePage;
    }

    public void setFacebookHomePage(String FacebookHomePage) {
        this.FacebookHomePage = FacebookHomePage;
    }

    public String getFacebookPageId() {
        return FacebookPageId;
    }

    public void setFacebookPageId(String FacebookPageId) {
        this.FacebookPageId = FacebookPageId;
    }

    public String getFacebookShareUrl() {
        return FacebookShareUrl;
    }

    public void setFacebookShareUrl(String FacebookShareUrl) {
        this.FacebookShareUrl = FacebookShareUrl;
    }

    public String getFacebookShareUrlType() {
        return FacebookShareUrlType;
    }

    public void setFacebookShareUrlType(String FacebookShareUrlType) {
        this.FacebookShareUrlType = FacebookShareUrlType;
    }

    public String getFacebookSocietyPage() {
        return FacebookSocietyPage;
    }

    /**
     * Assigns the field directly; the parameter's lower-case first letter keeps it distinct from
     * the field, so no this. is needed.
     */
    public void setFacebookSocietyPage(String facebookSocietyPage) {
        FacebookSocietyPage = facebookSocietyPage;
    }

    public String getFbCommunityUrl() {
        return FbCommunityUrl;
    }

    public void setFbCommunityUrl(String FbCommunityUrl) {
        this.FbCommunityUrl = FbCommunityUrl;
    }

    public String getFbH5Url() {
        return FbH5Url;
    }

    public void setFbH5Url(String FbH5Url) {
        this.FbH5Url = FbH5Url;
    }

    public String getFbLikeUrl() {
        return FbLikeUrl;
    }

    public void setFbLikeUrl(String FbLikeUrl) {
        this.FbLikeUrl = FbLikeUrl;
    }

    public String getFbRecordPay() {
        return FbRecordPay;
    }

    public void setFbRecordPay(String FbRecordPay) {
        this.FbRecordPay = FbRecordPay;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public Object getGooglePlayId() {
        return GooglePlayId;
    }

    public void setGooglePlayId(Object GooglePlayId) {
        this.GooglePlayId = GooglePlayId;
    }

    public String getGooglePlayUrl() {
        return GooglePlayUrl;
    }

    public void setGooglePlayUrl(String GooglePlayUrl) {
        this.GooglePlayUrl = GooglePlayUrl;
    }

    public String getGuestOauthTypes() {
        return GuestOauthTypes;
    }

    public void setGuestOauthTypes(String GuestOauthTypes) {
        this.GuestOauthTypes = GuestOauthTypes;
    }

    public String getIosWriteReviewUrl() {
        return IosWriteReviewUrl;
    }

    public void setIosWriteReviewUrl(String IosWriteReviewUrl) {
        this.IosWriteReviewUrl = IosWriteReviewUrl;
    }

    /**
     * Normalizes on read: null or "" becomes "0", which is stored back into the field and
     * returned. For example, after setIsCheckTerms(null) the next call returns "0" and the field
     * now holds "0". A value of " " is not empty and comes back unchanged, as does "1".
     */
    public String getIsCheckTerms() {
        if(IsCheckTerms == null || IsCheckTerms.equals("")){
            IsCheckTerms="0";
        }
        return IsCheckTerms;
    }

    public void setIsCheckTerms(String IsCheckTerms) {
        this.IsCheckTerms = IsCheckTerms;
    }
    /**
     * Applies the same normalization as getIsCheckTerms, so reading this flag can change the
     * bean's state.
     */
    public String getIsShowCompliancePopup() {
        if(IsShowCompliancePopup == null || IsShowCompliancePopup.equals("")){
            IsShowCompliancePopup ="0";
        }
        return IsShowCompliancePopup;
    }

    /**
     * Stores the argument as given, including null or ""; the "0" default appears only on the next
     * getIsShowCompliancePopup call.
     */
    public void setIsShowCompliancePopup(String isShowCompliancePopup) {
        this.IsShowCompliancePopup = isShowCompliancePopup;
    }
    public int getIsShowPrivacy() {
        return IsShowPrivacy;
    }

    public void setIsShowPrivacy(int IsShowPrivacy) {
        this.IsShowPrivacy = IsShowPrivacy;
    }

    public int getIsShowSplash() {
        return IsShowSplash;
    }

    public void setIsShowSplash(int IsShowSplash) {
        this.IsShowSplash = IsShowSplash;
    }

    public String getLoginTypes() {
        return LoginTypes;
    }

    public void setLoginTypes(String LoginTypes) {
        this.LoginTypes = LoginTypes;
    }

    public int getLoungePopupCnt() {
        return LoungePopupCnt;
    }

    public void setLoungePopupCnt(int LoungePopupCnt) {
        this.LoungePopupCnt = LoungePopupCnt;
    }

    public int getLoungePopupSwitch() {
        return LoungePopupSwitch;
    }

    public void setLoungePopupSwitch(int LoungePopupSwitch) {
        this.LoungePopupSwitch = LoungePopupSwitch;
    }

    public NaverCfgBean getNaverCfg() {
        return NaverCfg;
    }

    public void setNaverCfg(NaverCfgBean NaverCfg) {
        this.NaverCfg = NaverCfg;
    }

    public int getOfficialPy() {
        return OfficialPy;
    }

    public void setOfficialPy(int OfficialPy) {
        this.OfficialPy = OfficialPy;
    }

    /**
     * Returns the nested bean itself, so changes made to it show through this ConfigBean.
     */
    public OpenServiceCfgBean getOpenServiceCfg() {
        return OpenServiceCfg;
    }

    public void setOpenServiceCfg(OpenServiceCfgBean OpenServiceCfg) {
        this.OpenServiceCfg = OpenServiceCfg;
    }

    public String getPreRegistrationItemCode() {
        return PreRegistrationItemCode;
    }

    public void setPreRegistrationItemCode(String PreRegistrationItemCode) {
        this.PreRegistrationItemCode = PreRegistrationItemCode;
    }

    public String getPrivacyUrl() {
        return PrivacyUrl;
    }

    public void setPrivacyUrl(String PrivacyUrl) {
        this.PrivacyUrl = PrivacyUrl;
    }

    public String getSandboxHost() {
        return SandboxHost;
    }

    public void setSandboxHost(String SandboxHost) {
        this.SandboxHost = SandboxHost;
    }

    public String getSandboxUniDeviceId() {
        return SandboxUniDeviceId;
    }

    public void setSandboxUniDeviceId(String SandboxUniDeviceId) {
        this.SandboxUniDeviceId = SandboxUniDeviceId;
    }

    public int getSdkTheme() {
        return SdkTheme;
    }

    public void setSdkTheme(int SdkTheme) {
        this.SdkTheme = SdkTheme;
    }

    public String getStoreCommentUrl() {
        return StoreCommentUrl;
    }

    public void setStoreCommentUrl(String StoreCommentUrl) {
        this.StoreCommentUrl = StoreCommentUrl;
    }

    public int getSystemId() {
        return SystemId;
    }

    public void setSystemId(int SystemId) {
        this.SystemId = SystemId;
    }

    public int getThirdPy() {
        return ThirdPy;
    }

    public void setThirdPy(int ThirdPy) {
        this.ThirdPy = ThirdPy;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean.
     */
    public List<?> getThirdPyCfg() {
        return ThirdPyCfg;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setThirdPyCfg(List<?> ThirdPyCfg) {
        this.ThirdPyCfg = ThirdPyCfg;
    }

    public String getThirdPyNotifyUrl() {
        return ThirdPyNotifyUrl;
    }

    public void setThirdPyNotifyUrl(String ThirdPyNotifyUrl) {
        this.ThirdPyNotifyUrl = ThirdPyNotifyUrl;
    }

    public String getUserAgreementUrl() {
        return UserAgreementUrl;
    }

    public void setUserAgreementUrl(String UserAgreementUrl) {
        this.UserAgreementUrl = UserAgreementUrl;
    }

    /**
     * Version is a String, so ordering versions needs parsing; compared as text, "10" sorts before
     * "9".
     */
    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getWorkOrderUrl() {
        return WorkOrderUrl;
    }

    public void setWorkOrderUrl(String WorkOrderUrl) {
        this.WorkOrderUrl = WorkOrderUrl;
    }

}
