/*
 * Binds AlarmEditActivity's five view fields from the given source with ButterKnife, and reset
 * sets all of them back to null. root is the window's content frame, which the activity uses as
 * the coordinate space for placing its hint.
 */
package com.brirelor.android.ui;

import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.widget.WeekdaysToggleView;

public class AlarmEditActivity$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final AlarmEditActivity target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails here, with the field
    // name in the message, rather than later with a null.
    target.timeUntilView = (TextView) finder.findRequiredView(source, R.id.time_until, "field 'timeUntilView'");
    target.timePicker = (TimePicker) finder.findRequiredView(source, R.id.time_picker, "field 'timePicker'");
    target.safetySpinner = (Spinner) finder.findRequiredView(source, R.id.safety_spinner, "field 'safetySpinner'");
    target.repeatOnToggle = (WeekdaysToggleView) finder.findRequiredView(source, R.id.repeat_on, "field 'repeatOnToggle'");
    // android.R.id.content is the platform's content frame, present in any activity window
    // whatever layout is set.
    target.root = (FrameLayout) finder.findRequiredView(source, android.R.id.content, "field 'root'");
  }

  public static void reset(AlarmEditActivity target) {
    target.timeUntilView = null;
    target.timePicker = null;
    target.safetySpinner = null;
    target.repeatOnToggle = null;
    target.root = null;
  }
}
