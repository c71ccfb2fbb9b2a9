/*
 * Relays a debounced click to SplashSetFirstAlarmActivity.onSetAlarmClick, which finishes with
 * RESULT_OK for the caller that started it with requestCode.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SetAlarmClickListener extends DebouncingOnClickListener {
  final SplashSetFirstAlarmActivity target;

  SetAlarmClickListener(SplashSetFirstAlarmActivity target) {
    this.target = target;
  }

  @Override public void doClick(
    View view
  ) {
    target.onSetAlarmClick();
  }
}
