/*
 * Reports a refresh of one topic's comments, giving the direction the update applies to relative
 * to the content and the array offset of the loaded comments.
 */
package com.brirelor.android.events;

/**
 * Event posted when comments for topic are refreshed from server.
 */
public class TopicCommentsRefreshedEvent extends Event {
    public final DirectionEnum direction;
    public final int topicId;
    /** Array offset. */
    public final int offset;

    public TopicCommentsRefreshedEvent(boolean cached, DirectionEnum direction, int topicId) {
        // Offset defaults to 0 when not given.
        this(cached, direction, topicId, 0);
    }

    public TopicCommentsRefreshedEvent(boolean cached, DirectionEnum direction, int topicId, int offset) {
        super(cached);

        this.direction = direction;
        this.topicId = topicId;
        this.offset = offset;
    }
}
