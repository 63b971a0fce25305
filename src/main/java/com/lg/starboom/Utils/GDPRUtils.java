/*
 * Runs the consent flow of Google's User Messaging Platform and reports the outcome through a
 * GdprCallback, logging each step and sending GDPR_stat events through AppsflyerInit. getGDPR
 * stores the callback and the ConsentInformation that isGDPR and isPrivacyOptionsRequired read
 * later, so it must run first. When consent is already obtained or not required, getGDPR answers
 * true at once. Otherwise it refreshes consent info, loads and shows the form if needed, and when
 * the form is dismissed isGDPR answers with canRequestAds. setGDPR reopens the form on demand and
 * ends the same way.
 */
package com.lg.starboom.Utils;

import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lg.starboom.callback.GdprCallback;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.event.AppsflyerInit;

import java.util.HashMap;
import java.util.Map;

/**
 * GDPR 协议
 */
public class GDPRUtils {
    //单例
    private static GDPRUtils gdprUtils;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static GDPRUtils getInstance() {
        if (gdprUtils == null) {
            return gdprUtils = new GDPRUtils();
        }
        return gdprUtils;
    }

    /**
     * Each getGDPR or setGDPR call replaces this, so the most recent callback receives every later
     * answer, including answers from requests still pending.
     */
    GdprCallback gdprCallback;
    //事件汇报
    private void eventGdpr(String errorCode,String errorMsg,String action){
        // Every event carries all three keys; callers pass an empty string where a value does not
        // apply, e.g. errorCode "" for ad_request.
        Map<String,Object> eventValues = new HashMap<>();
        eventValues.put("errorCode",errorCode);
        eventValues.put("errorMsg",errorMsg);
        eventValues.put("action",action);
        AppsflyerInit.getInstance().event(eventValues,"GDPR_stat");
    }
    public void getGDPR(GdprCallback gdprCallback) {
        this.gdprCallback = gdprCallback;
        //调试设置(测试)
        new ConsentDebugSettings.Builder(GameConfig.getInstance().getActivity())
                .build();

        //同意更新请求参数
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        //表单实例
        consentInformation = UserMessagingPlatform.getConsentInformation(GameConfig.getInstance().getActivity());

        // Both values are read before any update request and are used only in the log at the end
        // of this method.
        boolean available = consentInformation.isConsentFormAvailable();
        boolean ads = consentInformation.canRequestAds();
        //判断是否开启同意
        int status = consentInformation.getConsentStatus();
        // The status held from earlier decides the path: OBTAINED or NOT_REQUIRED answers true
        // without a network request, and any other status asks the server.
        if (status == ConsentInformation.ConsentStatus.OBTAINED || status ==
                ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            this.gdprCallback.GDPRCall(true);
        }else {
            // Consent info is requested from the server each time, even when a consent form is
            // already available from an earlier session.
                //表单请求信息
                consentInformation.requestConsentInfoUpdate(
                        GameConfig.getInstance().getActivity(),
                        params,
                        new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                            @Override
                            public void onConsentInfoUpdateSuccess() {
                                //需要的时候加载并显示同意表单
                                loadAndShowConsentFormIfRequired(consentInformation);
                            }
                        },
                        new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                            @Override
                            public void onConsentInfoUpdateFailure(FormError formError) {
                                //同意获取信息失败,可能错误
                                gdprCallback.GDPRCall(false);
                                // The callback has already received false before this check, so a
                                // null error still produces an answer; the numeric error code
                                // becomes a string for the event.
                                if(formError != null){
                                    Log.e("gcers",""+formError.getMessage()+":::"+formError.getErrorCode());
                                    eventGdpr(""+formError.getErrorCode(),formError.getMessage(),"start_error");
                                }
                            }
                        });
        }
        // This runs right after the request is queued, before its listeners fire, so it logs the
        // values read at the start.
        Log.e("gcers", available+"是否:"+ads);
    }
    ConsentInformation consentInformation;
    /**
     * The parameter shadows the field; when called from getGDPR both refer to the same object.
     */
    private void loadAndShowConsentFormIfRequired(ConsentInformation consentInformation) {
        // The library shows the form only when consent is required, and otherwise calls the
        // dismissed listener straight away, so this path ends in isGDPR in both cases.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                GameConfig.getInstance().getActivity(),
                new ConsentForm.OnConsentFormDismissedListener() {

                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        // 有必要时加载并显示同意表单后调用
                        // 这里处理错误或同意表单完成。如果出现错误，打印错误细节。
                        if (formError != null) {
                            Log.e("gcers",""+formError.getMessage()+":::"+formError.getErrorCode());
                            eventGdpr(""+formError.getErrorCode(),formError.getMessage(),"loading_error");
                        }

                        // The value is read after the form closes, so it reflects whatever the
                        // form recorded.
                        boolean ads = consentInformation.canRequestAds();
                        Log.e("gcers", "征得同意"+ads);

                        eventGdpr("",ads+":request","ad_request");
                        // isGDPR reads canRequestAds again, sends its own ad_request event and
                        // then answers the callback.
                        isGDPR();
                    }
                });
    }

    public void isGDPR(){
        // Needs consentInformation from an earlier getGDPR call; the callback gets true exactly
        // when the library now allows ad requests.
        boolean ads = consentInformation.canRequestAds();
        Log.e("gcers", "征得同意"+ads);

        eventGdpr("",ads+":request","ad_request");
        gdprCallback.GDPRCall(ads);
    }

    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED gives true; NOT_REQUIRED and UNKNOWN both give false, e.g. before consent
        // info has been updated.
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void setGDPR(GdprCallback gdprCallback) {

        this.gdprCallback = gdprCallback;
        //重新弹出同意表单
        UserMessagingPlatform.loadConsentForm(
                GameConfig.getInstance().getActivity(),
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        consentForm.show(
                                GameConfig.getInstance().getActivity(),
                                new ConsentForm.OnConsentFormDismissedListener() {

                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        // 已显示同意表单。处理表单关闭。
                                        isGDPR();
                                        // The error event is sent after the callback has been
                                        // answered, with the same start_error tag as the update
                                        // failure in getGDPR.
                                        if(formError != null){
                                            eventGdpr(""+formError.getErrorCode(),formError.getMessage(),"start_error");
                                        }
                                    }
                                });
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // 处理加载表单时出错
                        isGDPR();
                        if(formError != null){
                            eventGdpr(""+formError.getErrorCode(),formError.getMessage(),"start_error");
                        }
                    }
                }
        );
    }

}
