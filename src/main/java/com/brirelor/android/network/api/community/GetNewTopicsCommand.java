/*
 * Asks the service for new topics for the given entity id, sent as an IdRequest, and returns the
 * NewTopicsResponse without further processing.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.model.requests.NewTopicsResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetNewTopicsCommand extends BrirelorCommand<NewTopicsResponse> {

    private final int entityId;

    public GetNewTopicsCommand(int entityId) {
        super(NewTopicsResponse.class);
        this.entityId = entityId;
    }

    @Override
    protected BrirelorResponse<NewTopicsResponse> fetchResponse() {
        return getService().getNewTopics(new IdRequest(entityId));
    }
}
