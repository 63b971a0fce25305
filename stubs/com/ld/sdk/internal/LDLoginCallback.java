// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk.internal;

public interface LDLoginCallback {
    void onSuccess(String uid, String token);

    void onError(String error);

    void onLogout();
}
