// Stand-in for com.google.firebase.auth.GoogleAuthProvider: a Google credential from the id token
// (or, when there is none, the access token); that token names the Google account.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken, null);
    }
}
