// Stand-in for com.facebook.share.model.ShareLinkContent (+Builder): a link, with an optional
// quote and hashtag; on the share Intent as extras "content_url", "quote" and "hashtag".
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;
    private final String quote;
    private final ShareHashtag shareHashtag;

    private ShareLinkContent(Uri contentUrl, String quote, ShareHashtag shareHashtag) {
        this.contentUrl = contentUrl;
        this.quote = quote;
        this.shareHashtag = shareHashtag;
    }

    /**
     * putExtras is not part of the Facebook SDK's ShareContent. A link built with no URL is put on
     * the Intent as the text "null".
     */
    @Override
    public void putExtras(Intent intent) {
        intent.putExtra("content_url", String.valueOf(contentUrl));
        if (quote != null) {
            intent.putExtra("quote", quote);
        }
        if (shareHashtag != null) {
            intent.putExtra("hashtag", shareHashtag.hashtag);
        }
    }

    public static class Builder {
        private Uri contentUrl;
        private String quote;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, quote, shareHashtag);
        }
    }
}
