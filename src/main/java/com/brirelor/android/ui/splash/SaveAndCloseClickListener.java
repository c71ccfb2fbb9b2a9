/*
 * Relays a debounced click to SplashTurnOffVoicemailActivity.saveAndClose, which stores the
 * inverted checkbox state in GlobalPreferences and then finishes the screen.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveAndCloseClickListener extends DebouncingOnClickListener {
  final SplashTurnOffVoicemailActivity target;

  SaveAndCloseClickListener(SplashTurnOffVoicemailActivity target) {
    this.target = target;
  }

  @Override public void doClick(
    View view
  ) {
    target.saveAndClose();
  }
}
