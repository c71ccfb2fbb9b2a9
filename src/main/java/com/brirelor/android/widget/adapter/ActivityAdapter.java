/*
 * Adapts a list of activity events to item views, picking one of three view types and its layout
 * from each event's type through ActivityEventViewTypeUtil, inflating that layout in newView and
 * handing the event to the view in bindView. Rows whose view type is 2 are reported as not
 * enabled.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.util.ActivityEventViewTypeUtil;
import com.brirelor.android.widget.listitem.IActivityEventView;

public class ActivityAdapter extends SimpleBindableAdapter<ActivityEvent> {

    @Override
    public int getViewTypeCount() {
        return  3;
    }

    @Override
    public int getItemViewType(int position) {
        return ActivityEventViewTypeUtil.getViewType(getItem(position).getType());
    }

    public int getLayoutResId(int position) {
        return ActivityEventViewTypeUtil.getLayoutResId(getItem(position).getType());
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        // The layout follows the same event type as getItemViewType, so a recycled view handed
        // back for this position already has the matching layout.
        int layoutId = getLayoutResId(position);

        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void bindView(ActivityEvent event, int position, View view) {
        // The cast requires the root of every layout from ActivityEventViewTypeUtil to implement
        // IActivityEventView, or a ClassCastException is thrown.
        IActivityEventView activityEventView = (IActivityEventView) view;
        activityEventView.setActivityEvent(event);
    }

    public ActivityAdapter(Context context) {
        // The fixed layout id given to the base is -1; newView is overridden and never reads it.
        super(context, -1);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 2;
    }
}
