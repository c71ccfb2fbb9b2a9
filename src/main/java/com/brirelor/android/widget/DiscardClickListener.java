/*
 * Click listener for the bar's discard button that forwards each click accepted by ButterKnife's
 * debouncing base class to onDiscardClicked.
 */
package com.brirelor.android.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DiscardClickListener extends DebouncingOnClickListener {
    final DoneDiscardBar bar;

     DiscardClickListener(DoneDiscardBar bar) {
        this.bar = bar;
    }

    @Override
    public void doClick(View view) {
        bar.onDiscardClicked();
    }
}
