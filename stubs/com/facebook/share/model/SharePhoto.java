// Stand-in for com.facebook.share.model.SharePhoto (+Builder): a photo given as a Bitmap or a URL,
// with a caption.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class SharePhoto {
    final Bitmap bitmap;
    final Uri imageUrl;
    final String caption;

    private SharePhoto(Bitmap bitmap, Uri imageUrl, String caption) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public static class Builder {
        private Bitmap bitmap;
        private Uri imageUrl;
        private String caption;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap, imageUrl, caption);
        }
    }
}
