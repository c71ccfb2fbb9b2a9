/*
 * Collects the seven day toggle buttons, each found as a required view in source, into
 * WeekdaysToggleView.dayToggles in a fixed order. reset clears that list.
 */
package com.brirelor.android.widget;

import android.widget.ToggleButton;

import butterknife.ButterKnife;

public  class WeekdaysToggleView$$ViewInjector {
    public WeekdaysToggleView$$ViewInjector() {
        return;
    }
    
    public static void inject(ButterKnife.Finder finder, WeekdaysToggleView view, Object source) {
        // Array position is the toggle index that Dates.indexToDay and Dates.dayToIndex convert,
        // so this lookup order fixes which button stands for which day. listOf wraps the array as
        // the list the view's ButterKnife.apply calls walk.
        ToggleButton[] buttons = new ToggleButton[7];
        buttons[0] = ((ToggleButton) finder.findRequiredView(source, 2131493137, "weekdaysBtns"));
        buttons[1] = ((ToggleButton) finder.findRequiredView(source, 2131493138, "weekdaysBtns"));
        buttons[2] = ((ToggleButton) finder.findRequiredView(source, 2131493139, "weekdaysBtns"));
        buttons[3] = ((ToggleButton) finder.findRequiredView(source, 2131493140, "weekdaysBtns"));
        buttons[4] = ((ToggleButton) finder.findRequiredView(source, 2131493141, "weekdaysBtns"));
        buttons[5] = ((ToggleButton) finder.findRequiredView(source, 2131493142, "weekdaysBtns"));
        buttons[6] = ((ToggleButton) finder.findRequiredView(source, 2131493143, "weekdaysBtns"));
        view.dayToggles = ButterKnife.Finder.listOf(buttons);
        return;
    }
    
    public static void reset(WeekdaysToggleView view) {
        view.dayToggles = null;
        return;
    }
}
