/*
 * Same forwarding for the done button: each click that passes debouncing calls
 * DoneDiscardBar.onDoneClicked.
 */
package com.brirelor.android.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DoneClickListener extends DebouncingOnClickListener {
    final DoneDiscardBar bar;

     DoneClickListener(DoneDiscardBar bar) {
        this.bar = bar;
    }

    @Override
    public void doClick(View view) {
        bar.onDoneClicked();
    }
}
