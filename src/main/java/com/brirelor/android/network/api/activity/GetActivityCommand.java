/*
 * Loads activity events for a caller-supplied ActivityRequest and drops every event whose type is
 * null before handing the response back.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.requests.ActivityRequest;
import com.brirelor.android.model.requests.ActivityResponse;
import com.brirelor.android.network.api.BrirelorCommand;

import java.util.Iterator;

public class GetActivityCommand extends BrirelorCommand<ActivityResponse> {

    private final ActivityRequest request;

    //----------------------------------------------------------------------------------------------
    public GetActivityCommand(ActivityRequest request) {
        super(ActivityResponse.class);
        this.request = request;
    }

    @Override
    protected BrirelorResponse<ActivityResponse> fetchResponse() {
        return getService().getActivityList(request);
    }

    /**
     * The same list object is changed in place, so items A, B (null type) and C come back as A and
     * C.
     */
    @Override
    protected ActivityResponse processResult(ActivityResponse result) {
        // Remove events whose type is unknown
        for (Iterator<ActivityEvent> iter = result.getItems().iterator(); iter.hasNext();) {
            ActivityEvent activityEvent = iter.next();
            if (activityEvent.getType() == null) {
                // The iterator's remove is used because removing from the list itself while
                // iterating would throw ConcurrentModificationException.
                iter.remove();
            }
        }
        return result;
    }

}
