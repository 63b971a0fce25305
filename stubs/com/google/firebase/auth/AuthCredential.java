// Stand-in for com.google.firebase.auth.AuthCredential: the provider ("password", "google.com",
// "facebook.com"), the identity it names (e-mail, Google id token, Facebook access token) and, for
// e-mail, the password. Made by EmailAuthProvider, GoogleAuthProvider and FacebookAuthProvider.
package com.google.firebase.auth;

import java.util.Locale;

public class AuthCredential {
    final String provider;
    private final String id;
    final String secret;

    AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }

    String getId() {
        return id;
    }

    boolean isPassword() {
        return EmailAuthProvider.PROVIDER_ID.equals(provider);
    }

    /** The key FirebaseAuth finds the user by; e-mail addresses are compared without case. */
    String key() {
        return provider + ":" + (isPassword() && id != null ? id.trim().toLowerCase(Locale.ROOT) : id);
    }
}
