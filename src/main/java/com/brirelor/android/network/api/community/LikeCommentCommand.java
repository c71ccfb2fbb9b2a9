/*
 * Sets or clears a like on a comment according to the liked flag and returns the Comment the
 * service sends back.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.requests.LikeRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class LikeCommentCommand extends BrirelorCommand<Comment> {

    private final int commentId;
    private final boolean liked;

    public LikeCommentCommand(int commentId, boolean liked) {
        super(Comment.class);
        this.commentId = commentId;
        this.liked = liked;
    }

    @Override
    protected BrirelorResponse<Comment> fetchResponse() {
        // LikeTopicCommand uses the same LikeRequest type; here its id is a comment id.
        return getService().likeComment(new LikeRequest(commentId, liked));
    }
}
