package com.brirelor.android.events;

/**
 * Event posted when topic is created on the server.
 */
public class TopicCreatedEvent extends Event {
    /**
     * Carries only the cached flag; the new topic is not attached.
     */
    public TopicCreatedEvent(boolean cached) {
        super(cached);
    }
}
