/*
 * Relays a debounced click to SplashSetFirstAlarmActivity.onLaterClick, which finishes without
 * setting a result, so the caller receives the default RESULT_CANCELED.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LaterClickListener extends DebouncingOnClickListener {
  final SplashSetFirstAlarmActivity target;

  LaterClickListener(SplashSetFirstAlarmActivity target) {
    this.target = target;
  }

  @Override public void doClick(
    View view
  ) {
    target.onLaterClick();
  }
}
