// Stand-in for Facebook's Share SDK (com.facebook.android:facebook-share, not served): the link
// and quote a share dialog would post.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Holds only a quote and a link, while the SDK's share content also carries fields such as a
 * hashtag, place id and people ids.
 */
public final class ShareLinkContent {
    private final String quote;
    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        this.quote = builder.quote;
        this.contentUrl = builder.contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {
        private String quote;
        private Uri contentUrl;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
