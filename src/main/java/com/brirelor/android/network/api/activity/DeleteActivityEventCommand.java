/*
 * Deletes one activity event by wrapping its id in an IdRequest. The response type is Void, so
 * success yields no payload, and a failure comes back as ApiError from the base class.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class DeleteActivityEventCommand extends BrirelorCommand<Void> {

    private final int activityId;

    //----------------------------------------------------------------------------------------------
    public DeleteActivityEventCommand(int activityId) {
        super(Void.class);
        this.activityId = activityId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().deleteActivity(new IdRequest(activityId));
    }
}
