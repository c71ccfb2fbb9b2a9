/*
 * Forwards any day toggle's checked change to the owning WeekdaysToggleView's listener, reached
 * through the SetUpDayToggle that installed it. The listener receives a freshly collected list of
 * every checked day.
 */
package com.brirelor.android.widget;

import android.widget.CompoundButton;

class DayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SetUpDayToggle parent;

    DayCheckedListener(SetUpDayToggle parent)
    {
        this.parent = parent;
        return;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (this.parent.view.listener != null) {
            this.parent.view.listener.onCheckedDaysChanged(this.parent.view, this.parent.view.getCheckedDays());
        }
        return;
    }
}
