package com.brirelor.android.events;

import com.brirelor.android.model.community.Topic;

/**
 * Event passed when the topic is read from the server.
 */
public class TopicReadEvent extends Event {
    public final int topicId;
    public final Topic topic;

    /**
     * topicId and topic are stored separately; nothing here checks that they match.
     */
    public TopicReadEvent(boolean cached, int topicId, Topic topic) {
        super(cached);

        this.topicId = topicId;
        this.topic = topic;
    }
}
