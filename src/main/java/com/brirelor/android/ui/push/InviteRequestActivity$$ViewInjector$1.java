package com.brirelor.android.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Cancel button listener; the debouncing base drops rapid repeat clicks before cancel() runs.
 */
final class InviteRequestActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final InviteRequestActivity activity;

    InviteRequestActivity$$ViewInjector$1(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancel();
    }
}
