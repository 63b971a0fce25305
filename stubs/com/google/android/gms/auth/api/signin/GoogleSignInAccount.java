// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount: the signed-in Google
// account, known by the id token the host returned.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
