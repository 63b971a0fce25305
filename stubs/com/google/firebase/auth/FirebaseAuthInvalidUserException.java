// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException: no such account (or not the signed-in one).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
