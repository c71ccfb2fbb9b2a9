/*
 * Sets or clears a like on a topic according to the liked flag and returns the Topic the service
 * sends back.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.requests.LikeRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class LikeTopicCommand extends BrirelorCommand<Topic> {

    private final int topicId;
    private final boolean liked;

    public LikeTopicCommand(int topicId, boolean liked) {
        super(Topic.class);
        this.topicId = topicId;
        this.liked = liked;
    }

    @Override
    protected BrirelorResponse<Topic> fetchResponse() {
        // Here the LikeRequest id is a topic id, whereas LikeCommentCommand puts a comment id in
        // it.
        return getService().likeTopic(new LikeRequest(topicId, liked));
    }
}
