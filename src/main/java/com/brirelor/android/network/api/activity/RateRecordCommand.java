/*
 * Submits a RecordRate for one activity record, packing it with the record's id into a
 * RecordRateRequest, and returns the ActivityEvent in the server's reply. Both inputs are fixed at
 * construction as final fields.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.RecordRate;
import com.brirelor.android.model.requests.RecordRateRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class RateRecordCommand extends BrirelorCommand<ActivityEvent> {

    private final int activityId;
    private final RecordRate rate;

    //----------------------------------------------------------------------------------------------
    public RateRecordCommand(int activityId, RecordRate rate) {
        super(ActivityEvent.class);
        this.activityId = activityId;
        this.rate = rate;
    }

    @Override
    protected BrirelorResponse<ActivityEvent> fetchResponse() {
        return getService().recordRate(new RecordRateRequest(activityId, rate));
    }
}
