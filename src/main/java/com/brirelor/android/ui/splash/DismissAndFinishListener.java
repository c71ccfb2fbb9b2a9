/*
 * Dialog button handler that dismisses the dialog and then finishes
 * SplashFirstConversationActivity, so confirming also closes the screen behind the dialog.
 */
package com.brirelor.android.ui.splash;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final SplashFirstConversationActivity activity;

    DismissAndFinishListener(SplashFirstConversationActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
