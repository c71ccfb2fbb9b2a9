/*
 * Lists comments with two layouts: comments whose author id equals the id given to the constructor
 * use comment_own, all others comment_foreign, and each view is told which case applies when it is
 * bound.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.android.R;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.widget.listitem.CommentView;

public class CommentsAdapter extends SimpleBindableAdapter<Comment> {

    /**
     * Compared with each comment author's id to choose the view type.
     */
    private int currentUserId;

    public CommentsAdapter(Context context, int currentUserId) {
        super(context, R.layout.comment_foreign);
        this.currentUserId = currentUserId;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Comment comment = getItem(position);
        // Type 0 means own, type 1 foreign; a comment with no author is always foreign. With
        // currentUserId 7, a comment by author 7 gives 0 and one by author 9 gives 1.
        return (comment.getAuthor() != null && currentUserId == comment.getAuthor().getId()) ? 0 : 1;
    }

    private int getLayoutResId(int position) {
        return (getItemViewType(position) == 0) ? R.layout.comment_own : R.layout.comment_foreign;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(getLayoutResId(position), container, false);
    }

    @Override
    public void bindView(Comment comment, int position, View view) {
        CommentView commentView = (CommentView) view;
        // Passes true for the user's own comment, derived again from the view type.
        commentView.setComment(comment, (getItemViewType(position) == 0));
    }
}
