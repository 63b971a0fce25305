// Stand-in for com.google.firebase.auth.FacebookAuthProvider: a Facebook credential from the access
// token; that token names the Facebook account.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        if (accessToken == null) {
            throw new IllegalArgumentException("accessToken cannot be null");
        }
        return new AuthCredential("facebook.com", accessToken, null);
    }
}
