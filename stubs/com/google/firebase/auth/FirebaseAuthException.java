// Stand-in for com.google.firebase.auth.FirebaseAuthException: the base of the failures below; its class name and message are what LoginUtils reads.
package com.google.firebase.auth;

public class FirebaseAuthException extends com.google.firebase.FirebaseException {
    FirebaseAuthException(String message) {
        super(message);
    }
}
