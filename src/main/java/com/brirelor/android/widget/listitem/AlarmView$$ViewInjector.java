/*
 * Binds AlarmView's child views by resource id to its fields and hooks the active switch to
 * ActiveCheckedListener, while reset clears the fields again. inject runs from ButterKnife.inject
 * in AlarmView.onFinishInflate, before setAlarm or setActive can touch any of these fields.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;

public class AlarmView$$ViewInjector {
  public static void inject(Finder finder, final AlarmView target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // rather than leaving the field null.
    target.timeView = (TextView) finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.amPmSpacing = (Space) finder.findRequiredView(source, R.id.am_pm_spacing, "field 'amPmSpacing'");
    target.amPmView = (TextView) finder.findRequiredView(source, R.id.am_pm, "field 'amPmView'");
    target.safetyTimeView = (TextView) finder.findRequiredView(source, R.id.safety_time, "field 'safetyTimeView'");
    target.safetyTimeDisabledView = (TextView) finder.findRequiredView(source, R.id.safety_time_disabled, "field 'safetyTimeDisabledView'");
    View view;
    view = finder.findRequiredView(source, R.id.active_switch, "field 'activeSwitch' and method 'onCheckedChanged'");
    target.activeSwitch = (Switch) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ActiveCheckedListener(target));
    target.repeatOnDaysView = (TextView) finder.findRequiredView(source, R.id.repeat_on_days, "field 'repeatOnDaysView'");
  }

  /**
   * Only the view fields are cleared here; the listener set on the switch stays attached.
   */
  public static void reset(AlarmView target) {
    target.timeView = null;
    target.amPmSpacing = null;
    target.amPmView = null;
    target.safetyTimeView = null;
    target.safetyTimeDisabledView = null;
    target.activeSwitch = null;
    target.repeatOnDaysView = null;
  }
}
