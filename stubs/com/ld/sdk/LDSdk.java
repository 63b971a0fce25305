// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk;

public class LDSdk {
    // The stand-in's login view answers at once and shows nothing to go back from, so this setting
    // has nothing to act on.
    public static void setLoginViewBackPressEnabled(boolean enabled) {
    }
}
