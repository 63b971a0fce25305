// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException: bad e-mail format, too short or wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
