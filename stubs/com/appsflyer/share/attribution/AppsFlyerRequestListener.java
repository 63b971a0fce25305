// Stand-in for the AppsFlyer SDK's AppsFlyerRequestListener (not served here), in the package
// event/AppsflyerInit.java imports it from: the answer to start() and logEvent().
package com.appsflyer.share.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
