// Stand-in for the AppsFlyer SDK's event parameter names (not served here), in the package
// event/AppsflyerInit.java imports it from: the one name the code uses.
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
}
