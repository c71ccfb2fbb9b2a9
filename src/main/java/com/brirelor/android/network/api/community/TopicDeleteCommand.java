/*
 * Deletes a topic by id, wrapped in the shared IdRequest type, and expects no payload back, as the
 * Void result class shows.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class TopicDeleteCommand extends BrirelorCommand<Void> {

    private final int topicId;

    public TopicDeleteCommand(int topicId) {
        super(Void.class);
        this.topicId = topicId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().deleteTopic(new IdRequest(topicId));
    }
}
