/*
 * Contract for views that display a single ActivityEvent.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.model.activity.ActivityEvent;

public interface IActivityEventView {

    void setActivityEvent(ActivityEvent activityEvent);

}
