// Stand-in for the Google Play Billing library 8 (com.android.billingclient:billing), written from how
// play/GoogleIap.java and play/GooglePlay.java call it; see BillingClient for the behaviour.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
