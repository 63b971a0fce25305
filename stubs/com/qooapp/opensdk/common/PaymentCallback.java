// Stand-in for the QooApp Open SDK (com.qooapp.opensdk), written from how play/QooIap.java calls it;
// see QooAppOpenSDK for the behaviour.
package com.qooapp.opensdk.common;

public interface PaymentCallback {
    void onComplete(String response);

    void onCancel();

    void onError(String error);
}
