package com.brirelor.android.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the topic field to onTopicTextClick, which fades the hint. Rapid
 * repeat clicks are dropped.
 */
final class CommunityCreateTopicActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final CommunityCreateTopicActivity target;

  CommunityCreateTopicActivity$$ViewInjector$1(CommunityCreateTopicActivity target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onTopicTextClick();
  }
}
