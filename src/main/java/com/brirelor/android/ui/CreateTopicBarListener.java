/*
 * Handles the create-topic screen's done and discard actions. Done submits the trimmed text
 * through the activity's controller and shows loading, or shows a toast when the text is empty.
 * Discard closes the screen.
 */
package com.brirelor.android.ui;

import android.widget.Toast;

import com.brirelor.android.util.Strings;
import com.brirelor.android.widget.DoneDiscardBar;

class CreateTopicBarListener implements DoneDiscardBar.OnDiscardDoneBarClickListener {
  final CommunityCreateTopicActivity target;

  CreateTopicBarListener(CommunityCreateTopicActivity target) {
    this.target = target;
  }

  @Override
  public void onDoneClicked(DoneDiscardBar bar) {
    String topicText = target.getTopicText();
    if (!Strings.isEmpty(topicText)) {
      target.controller.createTopic(topicText);
      target.setLoading(true);
    } else {
      Toast.makeText(bar.getContext(), 2131689597, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onDiscardClicked(DoneDiscardBar bar) {
    target.finish();
  }
}
