package com.brirelor.android.events;

/**
 * Event posted when user unsubscribes from topic.
 */
public class UnsubscribedFromTopicEvent {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final int topicId;

    public UnsubscribedFromTopicEvent(int topicId) {
        this.topicId = topicId;
    }
}
