/*
 * Routes clicks on a comment's likes counter to CommentView.toggleLike; the debouncing base class
 * drops further clicks that arrive in quick succession.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LikeClickListener extends DebouncingOnClickListener {
  final CommentView commentView;

  LikeClickListener(CommentView commentView) {
    this.commentView = commentView;
  }

  @Override
  public void doClick(View view) {
    commentView.toggleLike();
  }
}
