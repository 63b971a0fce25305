// Stand-in for com.facebook.share.model.ShareContent: content a ShareDialog can show; each kind puts
// what it shares on the share Intent.
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent {
    public abstract void putExtras(Intent intent);
}
