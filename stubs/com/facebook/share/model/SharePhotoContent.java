// Stand-in for com.facebook.share.model.SharePhotoContent (+Builder): photos, on the share Intent as
// extras "photos" (each "<url or WxH bitmap> <caption>").
package com.facebook.share.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    @Override
    public void putExtras(Intent intent) {
        ArrayList<String> list = new ArrayList<>();
        for (SharePhoto photo : photos) {
            String image = photo.imageUrl != null ? photo.imageUrl.toString()
                    : photo.bitmap != null ? photo.bitmap.getWidth() + "x" + photo.bitmap.getHeight() : "none";
            list.add(image + " " + photo.caption);
        }
        intent.putStringArrayListExtra("photos", list);
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos));
        }
    }
}
