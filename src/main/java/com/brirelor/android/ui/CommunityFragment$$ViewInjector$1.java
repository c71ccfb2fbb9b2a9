package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the load-new button. It passes the button so the handler can hide it.
 */
final class CommunityFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final CommunityFragment target;

  CommunityFragment$$ViewInjector$1(CommunityFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onLoadNewClick(view);
  }
}
