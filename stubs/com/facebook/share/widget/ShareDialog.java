// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog, written from how ShareUtils
// calls it. show starts an Intent (action SHARE_ACTION, the content as extras) with
// SHARE_REQUEST_CODE that the host never really resolves; the host answers through onActivityResult
// → CallbackManager: RESULT_OK is a share, an extra "error" is onError, anything else onCancel.
// Without the Facebook app only link content can be shown (the web dialog); other content fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int SHARE_REQUEST_CODE = 64207;
    public static final String SHARE_ACTION = "com.facebook.SHARE";
    public static final String EXTRA_ERROR = "error";
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerHandler(SHARE_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data != null && data.getStringExtra(EXTRA_ERROR) != null) {
                    callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(ShareContent content) {
        if (!canShow(content.getClass())) {
            if (callback != null) {
                callback.onError(new FacebookException("Unable to show the provided content: " + content.getClass().getSimpleName() + " needs the Facebook app"));
            }
            return;
        }
        Intent intent = new Intent(SHARE_ACTION);
        content.putExtras(intent);
        activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
    }
}
