/*
 * Clears a day toggle's checked state. setCheckedDays runs it over every toggle before checking
 * the requested days, which can notify the change listener once for each cleared toggle.
 */
package com.brirelor.android.widget;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

class UncheckDayToggle implements ButterKnife.Action<ToggleButton> {
    final WeekdaysToggleView view;

    UncheckDayToggle(WeekdaysToggleView view)
    {
        this.view = view;
        return;
    }

    @Override
    public void apply(ToggleButton button, int index)
    {
        button.setChecked(false);
        return;
    }
}
