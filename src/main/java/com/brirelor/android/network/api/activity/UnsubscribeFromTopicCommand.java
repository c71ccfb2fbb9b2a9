/*
 * Unsubscribes from one topic by sending its id in an UnsubscribeRequest. The Void result means
 * success carries no payload, and server errors come back as ApiError from the base class.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.UnsubscribeRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class UnsubscribeFromTopicCommand extends BrirelorCommand<Void> {

    private final int topicId;

    //----------------------------------------------------------------------------------------------
    public UnsubscribeFromTopicCommand(int topicId) {
        super(Void.class);
        this.topicId = topicId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().unsubscribe(new UnsubscribeRequest(topicId));
    }
}
