/*
 * Shows alarms in a list, each bound to an AlarmView inflated from alarm_item, and sorts them into
 * their natural order every time the items are replaced.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.widget.listitem.AlarmView;

import java.util.Collection;
import java.util.Collections;

public class AlarmsAdapter extends SimpleBindableAdapter<Alarm> {

    @Override
    public void setItems(Collection<Alarm> collection) {
        super.setItems(collection);
        // Sorts the shared items list in place, which needs Alarm to be Comparable.
        Collections.sort(items);
    }

    @Override
    public void bindView(Alarm alarm, int position, View view) {
        AlarmView alarmView = (AlarmView) view;
        alarmView.setAlarm(alarm);
    }

    public AlarmsAdapter(Context context) {
        super(context, R.layout.alarm_item);
    }
}
