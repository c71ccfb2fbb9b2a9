package com.brirelor.android.widget.listitem;

import android.widget.CompoundButton;

final class AlarmView$$ViewInjector$1 implements CompoundButton.OnCheckedChangeListener {
  final AlarmView alarmView;

  AlarmView$$ViewInjector$1(AlarmView alarmView) {
    this.alarmView = alarmView;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Every checked change reaches toggleActive, including programmatic setChecked calls.
    alarmView.toggleActive(isChecked);
  }
}
