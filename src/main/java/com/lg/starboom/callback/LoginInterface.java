package com.lg.starboom.callback;

import com.google.firebase.auth.FirebaseUser;

/**
 * Login outcome: the signed-in FirebaseUser, or an error code and message.
 */
public interface LoginInterface {
    void succ(FirebaseUser user);

    void error(int code, String msg);
}
