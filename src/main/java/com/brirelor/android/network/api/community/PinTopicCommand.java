/*
 * Pins or unpins a topic according to the pinned flag and returns the Topic the service sends
 * back.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.requests.PinTopicRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class PinTopicCommand extends BrirelorCommand<Topic> {

    private final int topicId;
    private final boolean pinned;

    public PinTopicCommand(int topicId, boolean pinned) {
        super(Topic.class);
        this.topicId = topicId;
        this.pinned = pinned;
    }

    @Override
    protected BrirelorResponse<Topic> fetchResponse() {
        // Both values are fixed at construction, so running the command again repeats the same
        // request.
        return getService().pinTopic(new PinTopicRequest(topicId, pinned));
    }
}
