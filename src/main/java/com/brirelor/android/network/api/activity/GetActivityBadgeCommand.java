/*
 * Fetches activity badge data with an ActivityBadgeRequest built with no arguments. The
 * ActivityBadgeResponse is returned unchanged once the base class has checked the response for
 * success.
 */
package com.brirelor.android.network.api.activity;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.ActivityBadgeRequest;
import com.brirelor.android.model.requests.ActivityBadgeResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetActivityBadgeCommand extends BrirelorCommand<ActivityBadgeResponse> {

    //----------------------------------------------------------------------------------------------
    public GetActivityBadgeCommand() {
        super(ActivityBadgeResponse.class);
    }

    @Override
    protected BrirelorResponse<ActivityBadgeResponse> fetchResponse() {
        return getService().getActivityBadge(new ActivityBadgeRequest());
    }
}
