/*
 * Reports a comment like, carrying the comment id and, when available, the comment itself.
 */
package com.brirelor.android.events;

import com.brirelor.android.model.community.Comment;

/**
 * Event posted when comment is liked on the server.
 */
public class CommentLikedEvent extends Event {
    public final int commentId;
    public final Comment comment;

    public CommentLikedEvent(boolean cached, int commentId) {
        super(cached);

        this.commentId = commentId;
        // Null when built from an id alone, so listeners must check comment before using it.
        this.comment = null;
    }

    public CommentLikedEvent(boolean cached, Comment comment) {
        super(cached);

        // The id is read from comment, so comment must not be null.
        this.commentId = comment.getId();
        this.comment = comment;
    }
}
