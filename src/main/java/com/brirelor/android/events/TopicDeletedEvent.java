package com.brirelor.android.events;

/**
 * Event posted when topic is deleted from the server.
 */
public class TopicDeletedEvent {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final int topicId;

    public TopicDeletedEvent(int topicId) {
        this.topicId = topicId;
    }
}
