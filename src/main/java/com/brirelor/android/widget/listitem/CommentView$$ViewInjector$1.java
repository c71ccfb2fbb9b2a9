package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click handler that forwards clicks on the likes counter to toggleLike.
 */
final class CommentView$$ViewInjector$1 extends DebouncingOnClickListener {
  final CommentView commentView;

  CommentView$$ViewInjector$1(CommentView commentView) {
    this.commentView = commentView;
  }

  @Override
  public void doClick(View view) {
    commentView.toggleLike();
  }
}
