/*
 * Gathers the day values of checked toggles into a list the caller supplies.
 * WeekdaysToggleView.getCheckedDays applies it across its toggles, so index is a toggle's
 * position, which Dates.indexToDay converts before the value is added.
 */
package com.brirelor.android.widget;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.brirelor.android.util.Dates;

import java.util.List;

class CollectCheckedDays implements ButterKnife.Action<ToggleButton> {
    final WeekdaysToggleView view;
    final List checkedDays;

    CollectCheckedDays(WeekdaysToggleView view, List checkedDays)
    {
        this.view = view;
        this.checkedDays = checkedDays;
        return;
    }

    @Override
    public void apply(ToggleButton button, int index)
    {
        if (button.isChecked()) {
            this.checkedDays.add(Integer.valueOf(Dates.indexToDay(index)));
        }
        return;
    }
}
