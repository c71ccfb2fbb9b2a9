/*
 * Handles the positive button of the dialog that FlashmobInfoSpan opens: it clears the text
 * selection in the selfie screen's info text, then dismisses the dialog.
 */
package com.brirelor.android.ui.splash;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

class FlashmobInfoDismissListener implements DialogInterface.OnClickListener {
  final FlashmobInfoSpan span;

  FlashmobInfoDismissListener(FlashmobInfoSpan span) {
    this.span = span;
  }

  public void onClick(DialogInterface dialog, int whichButton) {
    // LinkMovementMethod selects the tapped span, so clearing the selection removes its highlight;
    // the cast holds because setting that movement method makes the TextView keep Spannable text.
    Selection.removeSelection((Spannable) span.activity.flashmobInfoText.getText());
    dialog.dismiss();
  }
}
