/*
 * In-app validation result: success with no data, or a failure message.
 */
package com.lg.starboom.callback;

public interface PlayCallback {
    void onValidateInApp();

    void onValidateInAppFailure(String msg);
}
