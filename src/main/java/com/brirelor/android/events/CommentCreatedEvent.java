package com.brirelor.android.events;

/**
 * Event posted when comment is added to the topic on the server.
 */
public class CommentCreatedEvent extends Event {
    public final boolean isReply;

    /**
     * Stores isReply as given; the comment itself is not attached.
     */
    public CommentCreatedEvent(boolean cached, boolean isReply) {
        super(cached);

        this.isReply = isReply;
    }
}
