// Stand-in for the Facebook SDK's com.facebook.login.LoginManager, written from how LoginUtils calls
// it. logInWithReadPermissions starts an Intent (action LOGIN_ACTION, extra "permissions") with
// LOGIN_REQUEST_CODE that the host never really resolves; the host answers through
// onActivityResult → CallbackManager: a String extra "access_token" (EXTRA_ACCESS_TOKEN) with
// RESULT_OK is a login, an extra "error" is onError, anything else is onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String LOGIN_ACTION = "com.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";
    private static LoginManager loginManager;
    private AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        currentAccessToken = null;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
                if (data != null && data.getStringExtra(EXTRA_ERROR) != null) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                } else if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
                    currentAccessToken = new AccessToken(token);
                    callback.onSuccess(new LoginResult(currentAccessToken));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
