/*
 * Creates a topic from a title alone and returns the resulting Topic from the service.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.requests.TopicCreateRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class TopicCreateCommand extends BrirelorCommand<Topic> {

    private final String title;

    public TopicCreateCommand(String title) {
        super(Topic.class);
        this.title = title;
    }

    @Override
    protected BrirelorResponse<Topic> fetchResponse() {
        // The title is passed unchanged, with no trimming or empty check in this class.
        return getService().createTopic(new TopicCreateRequest(title));
    }
}
