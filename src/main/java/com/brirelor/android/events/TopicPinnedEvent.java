/*
 * Reports a topic pin, carrying the topic id and, when available, the pinned topic.
 */
package com.brirelor.android.events;

import com.brirelor.android.model.community.Topic;

/**
 * Event posted when topic is pinned on the server.
 */
public class TopicPinnedEvent extends Event {
    public final int topicId;
    public final Topic topic;

    public TopicPinnedEvent(boolean cached, int topicId) {
        super(cached);

        this.topicId = topicId;
        // Left null in the id-only form; check before use.
        this.topic = null;
    }

    public TopicPinnedEvent(boolean cached, Topic topic) {
        super(cached);

        // Calls getId on topic, so a null topic is not allowed.
        this.topicId = topic.getId();
        this.topic = topic;
    }
}
