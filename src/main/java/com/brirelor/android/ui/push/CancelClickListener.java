/*
 * Click listener that forwards a tap on its bound view to InviteRequestActivity.cancel through
 * ButterKnife's debouncing base class.
 */
package com.brirelor.android.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
    final InviteRequestActivity activity;

    CancelClickListener(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.cancel();
    }
}
