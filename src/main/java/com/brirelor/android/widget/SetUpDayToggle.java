/*
 * Prepares each day toggle once after inflation. It labels both states with the day's name from
 * the view's dayNames, indexed by the day value from Dates.indexToDay, and attaches a
 * DayCheckedListener that reports changes.
 */
package com.brirelor.android.widget;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.brirelor.android.util.Dates;

class SetUpDayToggle implements ButterKnife.Action<ToggleButton> {
    final WeekdaysToggleView view;

    SetUpDayToggle(WeekdaysToggleView view)
    {
        this.view = view;
        return;
    }

    @Override
    public void apply(ToggleButton button, int index)
    {
        int day = Dates.indexToDay(index);
        button.setTextOn(this.view.dayNames[day]);
        button.setTextOff(this.view.dayNames[day]);
        button.setOnCheckedChangeListener(new DayCheckedListener(this));
        return;
    }
}
