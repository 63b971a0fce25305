package com.lg.starboom.callback;

import com.google.firebase.auth.FirebaseUser;

/**
 * Login outcome: the FirebaseUser in onfull, or only a message in onError.
 */
public interface LoginInterfaceJson {
    void onfull(FirebaseUser user);

    void onError(String msg);
}
