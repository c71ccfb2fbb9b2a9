/*
 * Relays a debounced click to SplashInviteViaSmsActivity.closeScreen, which finishes that
 * activity; its view injector creates one instance and attaches it to a required view.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseScreenClickListener extends DebouncingOnClickListener {
  final SplashInviteViaSmsActivity target;

  CloseScreenClickListener(SplashInviteViaSmsActivity target) {
    this.target = target;
  }

  @Override public void doClick(
    View view
  ) {
    target.closeScreen();
  }
}
