package com.brirelor.android.widget;

import java.util.List;

/**
 * Receives the full list of checked days after any single toggle changes.
 */
public interface WeekdaysToggleView$OnCheckedDaysChangeListener {
    void onCheckedDaysChanged(WeekdaysToggleView view, List<Integer> checkedDays);
}
