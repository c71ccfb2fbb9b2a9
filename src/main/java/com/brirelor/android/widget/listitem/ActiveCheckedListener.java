/*
 * Forwards each checked change of the alarm's active switch to AlarmView.toggleActive, which
 * ignores changes that match the alarm's current state.
 */
package com.brirelor.android.widget.listitem;

import android.widget.CompoundButton;

final class ActiveCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final AlarmView alarmView;

  ActiveCheckedListener(AlarmView alarmView) {
    this.alarmView = alarmView;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    alarmView.toggleActive(isChecked);
  }
}
