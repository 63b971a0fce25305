/*
 * Single-method listener that receives one boolean: whether the user consented.
 */
package com.lg.starboom.callback;

public interface GdprCallback {
    void GDPRCall(boolean isUserConsent);
}
