/*
 * Click listener that passes a tap on the delete button to
 * SplashFirstConversationActivity.onButtonClick, handing over the view so the activity can check
 * its id.
 */
package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DeleteButtonClickListener extends DebouncingOnClickListener {
    final SplashFirstConversationActivity activity;

    DeleteButtonClickListener(SplashFirstConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onButtonClick(view);
    }
}
