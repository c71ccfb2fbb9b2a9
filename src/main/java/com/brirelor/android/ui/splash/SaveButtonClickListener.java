/*
 * Click listener that passes a tap on the save button to
 * SplashFirstConversationActivity.onButtonClick, handing over the view so the activity can tell
 * save from delete by id.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveButtonClickListener extends DebouncingOnClickListener {
    final SplashFirstConversationActivity activity;

    SaveButtonClickListener(SplashFirstConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onButtonClick(view);
    }
}
