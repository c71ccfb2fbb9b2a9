// Stand-in for Facebook's Share SDK (com.facebook.android:facebook-share, not served): the result
// type of a share. No share ever reaches Facebook here, so no result is ever made.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
