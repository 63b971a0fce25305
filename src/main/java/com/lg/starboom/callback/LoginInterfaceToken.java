/*
 * Token outcome: onfull gets the token text, onError a message.
 */
package com.lg.starboom.callback;

public interface LoginInterfaceToken {
    void onfull(String token);

    void onError(String msg);
}
