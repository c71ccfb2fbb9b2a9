package com.brirelor.android.ui.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Save button listener; debounced, and passes the view whose saveBtn id makes onButtonClick save.
 */
final class SplashFirstConversationActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final SplashFirstConversationActivity activity;

    SplashFirstConversationActivity$$ViewInjector$2(SplashFirstConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onButtonClick(view);
    }
}
