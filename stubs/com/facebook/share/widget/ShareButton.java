// Stand-in for com.facebook.share.widget.ShareButton: a Button that, when clicked, shows its content
// in a ShareDialog (no callback is registered for it).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.facebook.share.model.ShareContent;

public class ShareButton extends Button {
    private ShareContent shareContent;

    public ShareButton(final Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareContent != null) {
                    new ShareDialog((Activity) context).show(shareContent);
                }
            }
        });
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }
}
