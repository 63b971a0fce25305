// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException: e-mail or credential already used by another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
