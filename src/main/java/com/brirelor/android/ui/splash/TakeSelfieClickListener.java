/*
 * Relays a debounced click to SplashTakeSelfieActivity.onTakeSelfieClick, which opens the
 * PhotoController's photo picker.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TakeSelfieClickListener extends DebouncingOnClickListener {
  final SplashTakeSelfieActivity target;

  TakeSelfieClickListener(SplashTakeSelfieActivity target) {
    this.target = target;
  }

  @Override public void doClick(
    View view
  ) {
    target.onTakeSelfieClick();
  }
}
