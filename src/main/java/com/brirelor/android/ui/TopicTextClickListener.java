/*
 * Debounced click handler for the topic editor that forwards to onTopicTextClick, which fades out
 * the hint.
 */
package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TopicTextClickListener extends DebouncingOnClickListener {
  final CommunityCreateTopicActivity target;

  TopicTextClickListener(CommunityCreateTopicActivity target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onTopicTextClick();
  }
}
