/*
 * Fetches comments for a CommentsRequest built by the caller and returns the service's
 * CommentsResponse without further processing.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.CommentsRequest;
import com.brirelor.android.model.requests.CommentsResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetCommentsCommand extends BrirelorCommand<CommentsResponse> {

    /**
     * Stored as passed, not copied, so changes the caller makes to it before fetchResponse runs
     * are sent too.
     */
    private final CommentsRequest request;

    public GetCommentsCommand(CommentsRequest request) {
        super(CommentsResponse.class);
        this.request = request;
    }

    @Override
    protected BrirelorResponse<CommentsResponse> fetchResponse() {
        return getService().getComments(request);
    }
}
