/*
 * Debounced click handler for the load-new button that forwards the clicked view to
 * CommunityFragment.onLoadNewClick.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoadNewClickListener extends DebouncingOnClickListener {
  final CommunityFragment target;

  LoadNewClickListener(CommunityFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onLoadNewClick(view);
  }
}
