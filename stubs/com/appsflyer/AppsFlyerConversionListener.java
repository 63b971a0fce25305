// Stand-in for the AppsFlyer SDK's conversion listener (not served here): the type of the second
// argument of AppsFlyerLib.init. Told the install's attribution once the SDK has started.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);
}
