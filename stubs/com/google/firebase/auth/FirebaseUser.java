// Stand-in for com.google.firebase.auth.FirebaseUser: one in-memory account of the FirebaseAuth
// stand-in. Linking, re-authentication and e-mail/password changes work on that account; the
// sensitive ones (link, updateEmail, updatePassword) need a sign-in or reauthenticate within the
// last RECENT_LOGIN_MS. getIdToken gives "<uid>.<issued-at seconds>.<SHA-256 of both>".
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUser {
    static final long RECENT_LOGIN_MS = 5 * 60 * 1000;
    private final String uid;
    long lastSignIn;
    private String email;
    private String passwordHash;
    /** "google.com" / "facebook.com" → the identity key linked to this user. */
    private final Map<String, String> providers = new HashMap<>();
    private String idToken;
    private long idTokenIssued;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Unlike the real getIdToken, which returns a Google-signed JWT from the server and completes
     * later, this builds the token locally and returns a task that is already complete. Its
     * one-hour reuse window matches the real token lifetime.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.users.get(uid) != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(FirebaseAuth.NO_USER));
        }
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || idToken == null || now - idTokenIssued >= 3600) {
            idTokenIssued = now;
            idToken = uid + "." + now + "." + FirebaseAuth.hash(uid + "." + now);
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /**
     * The real SDK runs these checks on its server and its task completes later; here every check
     * runs in memory and the task returned is already finished, so a listener added to it has no
     * network wait.
     */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        FirebaseAuthException error = checkRecentLogin();
        boolean linked = credential.isPassword() ? passwordHash != null : providers.containsKey(credential.provider);
        if (error == null && linked) {
            error = new FirebaseAuthException("User has already been linked to the given provider.");
        }
        if (error == null && credential.isPassword()) {
            error = FirebaseAuth.checkNewPassword(credential);
        }
        FirebaseUser owner = FirebaseAuth.identities.get(credential.key());
        if (error == null && owner != null && owner != this) {
            error = new FirebaseAuthUserCollisionException(credential.isPassword()
                    ? "The email address is already in use by another account."
                    : "This credential is already associated with a different user account.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        link(credential);
        return Tasks.forResult(new AuthResult(this));
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential == null) {
            return Tasks.forException(new IllegalArgumentException("credential cannot be null"));
        }
        if (FirebaseAuth.identities.get(credential.key()) != this) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("The supplied credentials do not correspond to the previously signed in user."));
        }
        if (!matches(credential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password."));
        }
        lastSignIn = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        FirebaseAuthException error = checkRecentLogin();
        if (error == null && (password == null || password.length() < 6)) {
            error = new FirebaseAuthInvalidCredentialsException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        passwordHash = FirebaseAuth.hash(uid + ":" + password);
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        FirebaseAuthException error = checkRecentLogin();
        if (error == null) {
            error = FirebaseAuth.checkEmail(newEmail);
        }
        AuthCredential credential = EmailAuthProvider.getCredential(newEmail, null);
        FirebaseUser owner = error == null ? FirebaseAuth.identities.get(credential.key()) : null;
        if (owner != null && owner != this) {
            error = new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        setEmail(newEmail);
        return Tasks.forResult(null);
    }

    /** Adds the credential's sign-in to this user (no checks: callers made them). */
    void link(AuthCredential credential) {
        if (credential.isPassword()) {
            setEmail(credential.getId());
            passwordHash = FirebaseAuth.hash(uid + ":" + credential.secret);
        } else {
            providers.put(credential.provider, credential.key());
            FirebaseAuth.identities.put(credential.key(), this);
        }
    }

    boolean matches(AuthCredential credential) {
        if (credential.isPassword()) {
            return passwordHash != null && passwordHash.equals(FirebaseAuth.hash(uid + ":" + credential.secret));
        }
        return credential.key().equals(providers.get(credential.provider));
    }

    private void setEmail(String newEmail) {
        if (email != null) {
            FirebaseAuth.identities.remove(EmailAuthProvider.getCredential(email, null).key());
        }
        email = newEmail;
        FirebaseAuth.identities.put(EmailAuthProvider.getCredential(newEmail, null).key(), this);
    }

    private FirebaseAuthException checkRecentLogin() {
        // The real SDK decides this on the server. Here only the local clock is compared with
        // lastSignIn, so a sign-in or reauthenticate more than RECENT_LOGIN_MS ago (five minutes)
        // fails.
        if (System.currentTimeMillis() - lastSignIn > RECENT_LOGIN_MS) {
            return new FirebaseAuthRecentLoginRequiredException("This operation is sensitive and requires recent authentication. Log in again before retrying this request.");
        }
        return null;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", password=" + (passwordHash != null) + ", providers=" + providers.keySet() + "}";
    }
}
