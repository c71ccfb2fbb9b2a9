/*
 * Animator listener that hides the create-topic hint with GONE once its fade-out finishes, so the
 * transparent view stops occupying layout space.
 */
package com.brirelor.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HintFadeOutListener extends AnimatorListenerAdapter {
  final CommunityCreateTopicActivity target;

  HintFadeOutListener(CommunityCreateTopicActivity target) {
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    target.hintView.setVisibility(View.GONE);
  }
}
