/*
 * Request body holding a list of activity event types as a filter; the no-argument constructor
 * leaves the filter null.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.activity.ActivityEventType;

import java.util.List;

public class ActivityBadgeRequest {
    List<ActivityEventType> filter;

    public ActivityBadgeRequest() {
    }

    public ActivityBadgeRequest(List<ActivityEventType> filter) {
        this.filter = filter;
    }
}
