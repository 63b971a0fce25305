// Stand-in for the AppsFlyer SDK's AFPurchaseType (not served here), in the package
// event/AppsflyerInit.java imports it from.
package com.appsflyer.share;

public enum AFPurchaseType {
    SUBSCRIPTION
}
