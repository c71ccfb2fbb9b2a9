/*
 * Spinner adapter offering fixed safety alarm delays in minutes: 0 shows the off label, other
 * values a plural minutes string, and positionOf maps a minute value back to its position.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.brirelor.android.R;

import java.util.Arrays;
import java.util.List;

public class SafetyAlarmAdapter extends SimpleBindableAdapter<Integer> {

    /**
     * Display order of the options; positionOf returns an index into this order.
     */
    private static final Integer[] minuteOptions = {0, 5, 10, 20, 30, 45, 60};

    public SafetyAlarmAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);

        setDropDownResId(android.R.layout.simple_spinner_dropdown_item);

        List<Integer> items = Arrays.asList(minuteOptions);
        setItems(items);
    }

    @Override
    public void bindView(Integer item, int position, View view) {
        final TextView spinnerItem = (TextView) view;
        if (item == 0) {
            spinnerItem.setText(R.string.safety_alarm_off);
        } else {
            final Resources resources = getContext().getResources();
            // The count picks the plural form and also fills the format argument, so 5 yields the
            // plural form for 5 with 5 in the text.
            spinnerItem.setText(resources.getQuantityString(R.plurals.safety_alarm_minutes, item, item));
        }
    }

    public int positionOf(int minutes) {
        // minutes is boxed and compared with equals, so a value not in minuteOptions, such as 15,
        // gives -1.
        return items.indexOf(minutes);
    }
}
