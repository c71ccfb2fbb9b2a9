/*
 * Pager of activity events whose sort key is each event's date-time.
 */
package com.brirelor.android.controllers;

import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.date.WDateTime;

public class ActivityPager extends Pager<ActivityEvent,WDateTime> {

    @Override
    protected WDateTime getSortKey(ActivityEvent item) {
        return item.getDatetime();
    }
}
