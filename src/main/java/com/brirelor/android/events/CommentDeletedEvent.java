package com.brirelor.android.events;

/**
 * Event posted when comment is deleted from the server.
 */
public class CommentDeletedEvent {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final int commentId;

    public CommentDeletedEvent(int commentId) {
        this.commentId = commentId;
    }
}
