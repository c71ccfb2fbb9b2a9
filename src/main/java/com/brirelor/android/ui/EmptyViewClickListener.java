/*
 * Debounced click handler for the community list's empty view that forwards to
 * CommunityFragment.onEmptyViewClicked, which shows the spinner and refreshes the feed.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EmptyViewClickListener extends DebouncingOnClickListener {
  final CommunityFragment target;

  EmptyViewClickListener(CommunityFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onEmptyViewClicked();
  }
}
