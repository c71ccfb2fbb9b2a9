/*
 * Enables or disables one day toggle using the flag captured at construction.
 * WeekdaysToggleView.setEnabled applies it to every toggle so the buttons follow the container's
 * state.
 */
package com.brirelor.android.widget;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

class SetDayToggleEnabled implements ButterKnife.Action<ToggleButton> {
    final WeekdaysToggleView view;
    final boolean enabled;

    SetDayToggleEnabled(WeekdaysToggleView view, boolean enabled)
    {
        this.view = view;
        this.enabled = enabled;
        return;
    }

    @Override
    public void apply(ToggleButton button, int index)
    {
        button.setEnabled(this.enabled);
        return;
    }
}
