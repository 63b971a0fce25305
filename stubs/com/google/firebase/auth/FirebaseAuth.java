// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), written from how
// LoginUtils calls it. Accounts live in memory for the life of the process: e-mail accounts are
// created, checked by password and reset; Google and Facebook accounts are named by the id token /
// access token in their credential (the same token signs in to the same user). Failures carry the
// Firebase messages LoginUtils matches on. Every call answers with a completed real gms Task.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
    private static FirebaseAuth firebaseAuth;
    /** uid → user, and "provider:identity" → user (identity of "password" is the lower-case e-mail). */
    static final Map<String, FirebaseUser> users = new HashMap<>();
    static final Map<String, FirebaseUser> identities = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        if (firebaseAuth == null) {
            firebaseAuth = new FirebaseAuth();
        }
        return firebaseAuth;
    }

    /** The user of that uid, or null: how the game-server stand-in looks a user up (as the Admin SDK's getUser). */
    public static FirebaseUser getUser(String uid) {
        return users.get(uid);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        FirebaseAuthException error = checkNewPassword(credential);
        if (error == null && identities.containsKey(credential.key())) {
            error = new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        FirebaseUser user = newUser(credential.key());
        user.link(credential);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** An e-mail credential must match an account; a Google/Facebook one creates its user the first time. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = identities.get(credential.key());
        if (user == null && credential.isPassword()) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(NO_USER));
        }
        if (user == null) {
            user = newUser(credential.key());
            user.link(credential);
        } else if (!user.matches(credential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    public Task<AuthResult> signInAnonymously() {
        return signedIn(newUser("anonymous"));
    }

    public void signOut() {
        currentUser = null;
    }

    /** The mail is only logged; the account keeps its password until it is changed. */
    public Task<Void> sendPasswordResetEmail(String email) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, "");
        FirebaseAuthException error = checkEmail(credential.getId());
        if (error == null && !identities.containsKey(credential.key())) {
            error = new FirebaseAuthInvalidUserException(NO_USER);
        }
        if (error != null) {
            return Tasks.forException(error);
        }
        Log.i("FirebaseAuth", "password reset mail sent to " + email + " (uid " + identities.get(credential.key()).getUid() + ")");
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        user.lastSignIn = System.currentTimeMillis();
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** The uid is made from what the account was created with and its number in the store. */
    private FirebaseUser newUser(String seed) {
        FirebaseUser user = new FirebaseUser(hash(seed + "#" + users.size()).substring(0, 28));
        users.put(user.getUid(), user);
        return user;
    }

    static FirebaseAuthException checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        }
        return null;
    }

    static FirebaseAuthException checkNewPassword(AuthCredential credential) {
        FirebaseAuthException error = checkEmail(credential.getId());
        if (error == null && (credential.secret == null || credential.secret.length() < 6)) {
            error = new FirebaseAuthInvalidCredentialsException("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return error;
    }

    /** URL-safe Base64 of the SHA-256 of text: uids, password hashes and id tokens are made from it. */
    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
