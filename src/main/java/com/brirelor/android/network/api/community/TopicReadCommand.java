/*
 * Reads a single topic by id through an IdRequest and returns it as a Topic, with no
 * post-processing in this class.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class TopicReadCommand extends BrirelorCommand<Topic>{

    private final int topicId;

    public TopicReadCommand(int topicId) {
        super(Topic.class);
        this.topicId = topicId;
    }

    @Override
    protected BrirelorResponse<Topic> fetchResponse() {
        return getService().readTopic(new IdRequest(topicId));
    }
}
