/*
 * Receives an id token string in onfull, or a message in onError.
 */
package com.lg.starboom.callback;

public interface UserTokenInterface {
    void onfull(String idToken);

    void onError(String msg);
}
