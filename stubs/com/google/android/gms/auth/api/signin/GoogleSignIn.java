// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn), written from
// how LoginUtils calls it. The sign-in Intent is never really resolved: the host answers it through
// onActivityResult with a result Intent whose String extra "id_token" (EXTRA_ID_TOKEN) names the
// Google account; a result without it means the user cancelled. The last account signed in is kept
// in memory (the Play Games stand-in signs in with it).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    /** Extra of the result Intent carrying the Google id token. */
    public static final String EXTRA_ID_TOKEN = "id_token";
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Google sign-in cancelled")));
        }
        lastAccount = new GoogleSignInAccount(idToken);
        return Tasks.forResult(lastAccount);
    }

    /** The account of the last sign-in, until GoogleSignInClient.signOut; null if none. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
