/*
 * Wraps Firebase Analytics; firebaseInit must run before any logging call, because every method
 * uses the analytics instance it stores. Events arrive as maps and become bundles of string
 * values. Each is logged to Firebase and, for most event names, also forwarded to
 * FacebookEventUtils. Purchases are logged as Firebase purchase events in USD.
 */
package com.lg.starboom.event;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lg.starboom.config.GameConfig;

import java.util.Map;

public class FirebaseEvent {

    private FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseEvent eventUtils;
    public static FirebaseEvent getInstance(){
        if(eventUtils==null){
            eventUtils = new FirebaseEvent();
        }
        return eventUtils;
    }

    public void firebaseInit(Application application){
        // The analytics instance comes from GameConfig's application.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance( GameConfig.getInstance().getApplication());
    }
    public void firebaseEvent(String eventName, Map<String,Object> map){
        Bundle bundle=  mapToBundle(map);
        mFirebaseAnalytics.logEvent(eventName,bundle);
        // Forwarding to Facebook is skipped for the two pingback events and whenever GameConfig's
        // isFbEvent is true.
        if(!eventName.equals("fyber_rwd_pingback") && !eventName.equals("fyber_intl_pingback") && !GameConfig.getInstance().isFbEvent()){
            FacebookEventUtils.getInstance().event(eventName,bundle);
        }

    }

    public void purchase(double amount, Map<String,String> map){
        Bundle params =   stringMapToBundle(map);
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,params);
    }

    public void purchase(String transactionId,double price){
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,params);
    }




    /**
     * Every value becomes a string through concatenation, so numbers arrive as text and a null
     * value arrives as "null".
     */
    private Bundle mapToBundle(Map<String,Object> map){
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            bundle.putString(entry.getKey(),"" + entry.getValue());
        }
        return bundle;
    }
 private Bundle stringMapToBundle(Map<String,String > map){
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Each entry is also written to the error log under the tag firbase.
            bundle.putString(entry.getKey(), "" +entry.getValue());
            Log.e("firbase",entry.getKey()+"::"+entry.getValue());
        }
        return bundle;
    }
}
