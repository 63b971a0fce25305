// Stand-in for the AppsFlyer SDK's purchase-validation callback (not served here), in the package
// event/AppsflyerInit.java imports it from.
package com.appsflyer.share;

import java.util.Map;

public interface AppsFlyerInAppPurchaseValidationCallback {
    void onInAppPurchaseValidationFinished(Map<String, ?> result);

    void onInAppPurchaseValidationError(Map<String, ?> result);
}
