/*
 * Binds CommentView's child views by resource id and attaches LikeClickListener to the likes
 * counter, so a click there reaches CommentView.toggleLike; reset clears the view fields. inject
 * is reached from ButterKnife.inject in onFinishInflate, before setComment uses any of these
 * fields.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brirelor.android.R;
import com.brirelor.android.widget.AvatarView;

public class CommentView$$ViewInjector {
  public static void inject(Finder finder, final CommentView target, Object source) {
    // findRequiredView fails with the quoted description when an id is missing, so every field
    // here is non-null once inject returns.
    target.nameView = (TextView) finder.findRequiredView(source, R.id.vh_top_name, "field 'nameView'");
    target.topicTimeView = (TextView) finder.findRequiredView(source, R.id.vh_top_time, "field 'topicTimeView'");
    target.textView = (TextView) finder.findRequiredView(source, R.id.vh_top_text, "field 'textView'");
    target.avatarView = (ImageView) finder.findRequiredView(source, R.id.vh_top_avatar, "field 'avatarView'");
    target.avatarLayout = (AvatarView) finder.findRequiredView(source, R.id.vh_comment_avatar_block, "field 'avatarLayout'");
    target.bubbleLayout = (RelativeLayout) finder.findRequiredView(source, R.id.vh_comment_bubble, "field 'bubbleLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.vh_top_likes, "field 'likesCountText' and method 'onLikesCountClick'");
    target.likesCountText = (TextView) view;
    view.setOnClickListener(new LikeClickListener(target));
  }

  /**
   * The click listener on the likes counter is not removed here; only the fields are set to null.
   */
  public static void reset(CommentView target) {
    target.nameView = null;
    target.topicTimeView = null;
    target.textView = null;
    target.avatarView = null;
    target.avatarLayout = null;
    target.bubbleLayout = null;
    target.likesCountText = null;
  }
}
