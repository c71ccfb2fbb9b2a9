/*
 * Makes a range of the selfie splash text tappable: a tap opens a cancelable AlertDialog, and the
 * dialog's positive button uses this span's activity reference to clear the selection.
 */
package com.brirelor.android.ui.splash;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

class FlashmobInfoSpan extends ClickableSpan {
  final SplashTakeSelfieActivity activity;

  FlashmobInfoSpan(SplashTakeSelfieActivity activity) {
    this.activity = activity;
  }

  public void onClick(View widget) {
    // The title, message and button come from string resource ids; cancelling with back skips the
    // listener, so only the positive button clears the selection.
    new AlertDialog.Builder(activity)
            .setTitle(2131689760)
            .setMessage(2131689759)
            .setCancelable(true)
            .setPositiveButton(
                    2131689617,
                    new FlashmobInfoDismissListener(this)
            )
            .show();
  }
}
