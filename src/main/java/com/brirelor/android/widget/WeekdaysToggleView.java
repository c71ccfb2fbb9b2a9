/*
 * A row of seven day toggle buttons that reads and writes the checked days as day values,
 * converting to and from button positions through Dates. Each toggle reports changes to one
 * optional listener, which receives the full checked list every time.
 */
package com.brirelor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.brirelor.android.util.Dates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WeekdaysToggleView extends LinearLayout {
    final String[] dayNames = Dates.weekdayNames;

    List<ToggleButton> dayToggles;

    OnCheckedDaysChangeListener listener;

    public WeekdaysToggleView(Context context) {
        this(context, null);
    }

    public WeekdaysToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdaysToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(2130968659, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must happen before apply, which needs dayToggles to be filled.
        ButterKnife.inject(this);

        ButterKnife.apply(dayToggles, new SetUpDayToggle(this));
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);

        ButterKnife.apply(dayToggles, new SetDayToggleEnabled(this, enabled));
    }

    public List<Integer> getCheckedDays() {
        // Built fresh on each call in toggle order, so it holds day values ordered by button
        // position with no duplicates. It is empty when nothing is checked.
        final List<Integer> checkedDays = new ArrayList<Integer>(7);

        ButterKnife.apply(dayToggles, new CollectCheckedDays(this, checkedDays));

        return checkedDays;
    }

    public void setCheckedDays(Collection<Integer> checkedDays) {
        ButterKnife.apply(dayToggles, new UncheckDayToggle(this));

        // A null collection leaves every toggle unchecked. Each day goes through Dates.dayToIndex,
        // and a repeated day just checks the same toggle again.
        if(checkedDays != null) {
            for (int day : checkedDays) {
                dayToggles.get(Dates.dayToIndex(day)).setChecked(true);
            }
        }
    }

    public void setOnCheckedDaysChangeListener(OnCheckedDaysChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedDaysChangeListener {
        void onCheckedDaysChanged(WeekdaysToggleView view, List<Integer> checkedDays);
    }
}
