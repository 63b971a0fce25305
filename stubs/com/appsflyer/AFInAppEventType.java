// Stand-in for the AppsFlyer SDK's event names (not served here), in the package
// event/AppsflyerInit.java imports it from: the one name the code uses.
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
