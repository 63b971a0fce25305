// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk.internal;

public class LDException extends Exception {
    public LDException(String message) {
        super(message);
    }
}
