/*
 * Click listener that forwards a tap on its bound view to SleepyFoundActivity.acceptRequest
 * through ButterKnife's debouncing base class.
 */
package com.brirelor.android.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AcceptRequestClickListener extends DebouncingOnClickListener {
    final SleepyFoundActivity activity;

    AcceptRequestClickListener(SleepyFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.acceptRequest();
    }
}
