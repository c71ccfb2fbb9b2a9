/*
 * Click listener that forwards a tap on its bound view to SleepyFoundActivity.rejectRequest
 * through ButterKnife's debouncing base class.
 */
package com.brirelor.android.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RejectRequestClickListener extends DebouncingOnClickListener {
    final SleepyFoundActivity activity;

    RejectRequestClickListener(SleepyFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.rejectRequest();
    }
}
