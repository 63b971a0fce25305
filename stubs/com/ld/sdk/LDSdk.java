// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk;

public class LDSdk {
    private static boolean loginViewBackPressEnabled;

    public static void setLoginViewBackPressEnabled(boolean enabled) {
        loginViewBackPressEnabled = enabled;
    }
}
