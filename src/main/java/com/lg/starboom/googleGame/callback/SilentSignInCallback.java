/*
 * Three outcomes of isGoogleSignIn: signed in, error, or access refused.
 */
package com.lg.starboom.googleGame.callback;

public interface SilentSignInCallback {
    void successful(String msg);
    void onError(String msg);
    void onRefused(String msg);
}
