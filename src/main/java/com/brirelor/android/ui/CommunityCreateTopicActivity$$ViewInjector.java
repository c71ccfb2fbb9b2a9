/*
 * Binds the create-topic screen's views into CommunityCreateTopicActivity by resource ID and wires
 * the topic editor's click to onTopicTextClick. reset clears the same fields.
 */
package com.brirelor.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.widget.AvatarView;

public class CommunityCreateTopicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommunityCreateTopicActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the ID is missing from source, so
    // every field set here is non-null once inject returns.
    view = finder.findRequiredView(source, 2131492889, "field 'avatarLayout'");
    target.avatarView = (AvatarView) view;
    view = finder.findRequiredView(source, 2131493001, "field 'profileAvatar'");
    target.profileAvatarView = (ImageView) view;
    view = finder.findRequiredView(source, 2131492890, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, 2131492891, "field 'brirelorOfStatus'");
    target.brirelorOfStatusView = (TextView) view;
    view = finder.findRequiredView(source, 2131492893, "field 'textView' and method 'onTopicTextClick'");
    target.topicTextView = (EditText) view;
    // Clicking the editor fades out the hint through TopicTextClickListener, which forwards to
    // onTopicTextClick.
    view.setOnClickListener(new TopicTextClickListener(target));
    view = finder.findRequiredView(source, 2131492894, "field 'hintView'");
    target.hintView = view;
  }

  /**
   * Only nulls the fields; the click listener stays attached to the editor view.
   */
  public static void reset(CommunityCreateTopicActivity target) {
    target.avatarView = null;
    target.profileAvatarView = null;
    target.nameView = null;
    target.brirelorOfStatusView = null;
    target.topicTextView = null;
    target.hintView = null;
  }
}
