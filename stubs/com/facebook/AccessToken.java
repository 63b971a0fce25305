// Stand-in for com.facebook.AccessToken: the access token the host returned; it names the Facebook
// account (the Firebase Auth stand-in signs the same token in to the same user).
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
