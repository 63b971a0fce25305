// Stand-in for com.facebook.FacebookException: a failed Facebook login or share.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
