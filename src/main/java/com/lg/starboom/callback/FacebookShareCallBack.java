/*
 * Outcome of a Facebook share: a Sharer.Result, a cancel, or a FacebookException.
 */
package com.lg.starboom.callback;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public interface FacebookShareCallBack {
    void onSuccess(Sharer.Result result);

    void onCancel();

    void onError(FacebookException error);
}
