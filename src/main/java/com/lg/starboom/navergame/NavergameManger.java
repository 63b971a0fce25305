/*
 * Wraps the static NNGLink SDK in a singleton that is created on first use. initModule stores the
 * activity and keys, then initialises the SDK. The start methods and getCountryCode reuse that
 * stored activity, so before initModule runs they only log and return. SDK load, unload and
 * menu-code events are passed on to a NavergameCallback.
 */
package com.lg.starboom.navergame;

import android.app.Activity;

import com.lg.starboom.callback.NavergameCallback;
import com.lg.starboom.config.LogUtils;
import com.navercorp.nng.android.sdk.NNGCallbackListener;
import com.navercorp.nng.android.sdk.NNGLink;

public class NavergameManger {
      String loungeId="";
      String clientId="";
      String  clientSecret="";
      /**
       * Set only by initModule. The start methods and getCountryCode test it to tell whether
       * initModule has run.
       */
      private Activity activity;


    private static NavergameManger navergameManger;
    public static  NavergameManger getInstance(){
        if(navergameManger==null){
            navergameManger =new NavergameManger();
        }
        return navergameManger;
    }
    /**
     * Must run before the start methods and getCountryCode. Calling it again replaces the stored
     * activity and keys and calls NNGLink.initModule again.
     */
    public void  initModule( Activity activity,String loungeId, String clientId,String  clientSecret){
        this.activity=activity;
        this. loungeId=loungeId;
        this. clientId=clientId;
        this. clientSecret=clientSecret;
        LogUtils.Log("loungeId: "+loungeId+"    clientId:  "+clientId );
        NNGLink.initModule( activity, loungeId, clientId, clientSecret);
    }
//        載入事件,統一呼叫DidLoade  DidUnloaded
    public void setSdkLoadListener(NavergameCallback navergameCallback){
     // Each call registers a new listener with NNGLink. Only load, unload and menu-code events
     // reach navergameCallback.
     NNGLink.setSdkLoadListener(new NNGCallbackListener() {
         @Override
         public void onSdkDidLoaded() {
             navergameCallback.DidLoade();
         }

         @Override
         public void onSdkDidUnloaded() {
             navergameCallback.DidUnloaded();
         }

         @Override
         public void onNaverLoggedIn() {

         }

         @Override
         public void onNaverLoggedOut() {

         }

         @Override
         public void onCallInGameMenuCode(String menuCode) {
             navergameCallback.onCallInGameMenuCode(menuCode);
         }
     });
    }
//        檢查是否初始化
    public boolean  checkInitialized(){
        // Asks the SDK itself rather than testing the stored activity, so it is a separate check
        // from the null tests below.
        return NNGLink.checkInitialized();
    }
//        中轉尼亞遊戲啟動
    public void startHome(){
        if(activity==null){
            LogUtils.Log("SDK未初始化");
            return;
        }
        NNGLink.startHome(activity);
    }
//        中轉尼亞遊戲啟動公示
    public void startSorry(){
        if(activity==null){
            LogUtils.Log("SDK未初始化");
            return;
        }
        NNGLink.startSorry(activity);
    }
//    中轉尼亞遊戲啟動指定看板
    public void startBoard(int boardId){
        if(activity==null){
            LogUtils.Log("SDK未初始化");
            return;
        }
        NNGLink.startBoard(activity,boardId);
    }
    public void startFeed(long feedId, boolean isReward){
        if(activity==null){
            LogUtils.Log("SDK未初始化");
            return;
        }
        NNGLink.startFeed(activity, feedId, isReward);
    }
//      退出
    public  void finishSdk(){
        // The stored activity is not cleared, so start calls made after this still pass the null
        // check.
        NNGLink.finishSdk();
    }
//      獲取國家代碼
    public String getCountryCode(){
        // Without an activity this returns the log text in place of a country code, so callers
        // cannot detect the failure by testing for null.
        if(activity==null){
            return "SDK未初始化";
        }
        return NNGLink.getCountryCode(activity);
    }
}
