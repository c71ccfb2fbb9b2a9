/*
 * Looks up TalkLobbyLayout's child views by id and assigns them to its bound fields, and routes
 * clicks on both the micro topic title and the swipe anchor to onSwipeAnchorClicked. The
 * constructor does all the wiring at once; unbind reverses it and may run only once.
 */
package com.brirelor.wakiex.presentation.widget.talklobby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.talklobby.TalkLobbyTopicItemView;

public class TalkLobbyLayout_ViewBinding implements Unbinder {
  private TalkLobbyLayout target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View microTopicClickedView;

  private View swipeAnchorClickedView;

  public TalkLobbyLayout_ViewBinding(final TalkLobbyLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so the layout must contain every bound view.
    target.searchingIndicator = Utils.findRequiredView(source, R.id.searching_indicator, "field 'searchingIndicator'");
    target.searchingModeView = Utils.findRequiredView(source, R.id.searching_mode, "field 'searchingModeView'");
    target.smallIndicator = Utils.findRequiredView(source, R.id.small_indicator, "field 'smallIndicator'");
    target.detailedTopicView = Utils.findRequiredViewAsType(source, R.id.detailed_topic, "field 'detailedTopicView'", TalkLobbyTopicItemView.class);
    target.smallTopicView = Utils.findRequiredViewAsType(source, R.id.post_view, "field 'smallTopicView'", ActiveTopicItemView.class);
    view = Utils.findRequiredView(source, R.id.topic_micro, "field 'microTopicView' and method 'onSwipeAnchorClicked'");
    // The same view serves both the field and the click handler, cast to its declared type.
    target.microTopicView = Utils.castView(view, R.id.topic_micro, "field 'microTopicView'", TextView.class);
    microTopicClickedView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwipeAnchorClicked();
      }
    });
    target.advicesView = Utils.findRequiredViewAsType(source, R.id.advices, "field 'advicesView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.swipe_anchor, "field 'swipeAnchor' and method 'onSwipeAnchorClicked'");
    target.swipeAnchor = Utils.castView(view, R.id.swipe_anchor, "field 'swipeAnchor'", ImageView.class);
    swipeAnchorClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwipeAnchorClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TalkLobbyLayout target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchingIndicator = null;
    target.searchingModeView = null;
    target.smallIndicator = null;
    target.detailedTopicView = null;
    target.smallTopicView = null;
    target.microTopicView = null;
    target.advicesView = null;
    target.swipeAnchor = null;

    // Listeners are removed so the views no longer call back into the layout.
    microTopicClickedView.setOnClickListener(null);
    microTopicClickedView = null;
    swipeAnchorClickedView.setOnClickListener(null);
    swipeAnchorClickedView = null;
  }
}
