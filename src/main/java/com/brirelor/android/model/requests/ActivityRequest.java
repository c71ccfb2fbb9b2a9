/*
 * Paging request for activity events built on TimedRequest: a required limit, plus an optional
 * datetime anchor, a direction and an event-type filter.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.activity.ActivityEventType;
import com.brirelor.android.model.community.Signs;
import com.brirelor.android.model.date.WDateTime;

import java.util.Collections;
import java.util.List;

public class ActivityRequest extends TimedRequest {
    private final int limit;
    private WDateTime datetime;
    /**
     * Defaults to PREVIOUS so the shorter constructors still send a direction; the four-argument
     * constructor overwrites it, even with null.
     */
    private Signs signs = Signs.PREVIOUS;
    private List<ActivityEventType> type;

    public ActivityRequest(int limit) {
        this.limit = limit;
    }

    public ActivityRequest(int limit, WDateTime datetime, Signs signs, List<ActivityEventType> type) {
        this.limit = limit;
        this.datetime = datetime;
        this.signs = signs;
        this.type = type;
    }

    public ActivityRequest(int limit, WDateTime datetime) {
        this(limit);

        this.datetime = datetime;
    }

    /**
     * Asks for exactly one RATING event, with no datetime anchor, in the PREVIOUS direction.
     */
    public static ActivityRequest recentRecord() {
        return new ActivityRequest(1, null, Signs.PREVIOUS, Collections.singletonList(ActivityEventType.RATING));
    }

}
