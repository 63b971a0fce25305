// Stand-in for com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException: a sensitive change without a recent sign-in.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    FirebaseAuthRecentLoginRequiredException(String message) {
        super(message);
    }
}
