/*
 * Sends a complaint about one activity record, built from the id, reason and comment kept since
 * construction, and returns the ActivityEvent in the server's reply. The base class unwraps the
 * response and throws ApiError on failure.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.requests.RecordComplainRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class ComplainRecordCommand extends BrirelorCommand<ActivityEvent> {

    private int activityId;
    private RecordComplainRequest.ComplaintReason reason;
    private String comment;

    //----------------------------------------------------------------------------------------------
    public ComplainRecordCommand(int activityId, RecordComplainRequest.ComplaintReason reason, String comment) {
        super(ActivityEvent.class);
        this.activityId = activityId;
        this.reason = reason;
        this.comment = comment;
    }

    @Override
    protected BrirelorResponse<ActivityEvent> fetchResponse() {
        // A new request object is built on each fetch from the same fields, so every run sends
        // identical values.
        return getService().recordComplaint(new RecordComplainRequest(activityId, reason, comment));
    }
}
