// Stand-in for the LDPlayer game SDK (com.ld.sdk), written from how play/LdPlay.java calls it;
// see LDSdkManager for the behaviour.
package com.ld.sdk.internal;

/** Raised by a charge while no LD account is signed in. */
public class LDNotLoginException extends LDException {
    public LDNotLoginException(String message) {
        super(message);
    }
}
