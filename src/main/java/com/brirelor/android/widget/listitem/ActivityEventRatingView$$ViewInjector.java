/*
 * Binds the rating row's views: after the base binder sets the header fields, it binds the player
 * view and rate buttons panel from the rate content layout and sends clicks on both rate buttons
 * to onRateCoolClick.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;
import com.brirelor.android.widget.PlayerControlView;

public class ActivityEventRatingView$$ViewInjector {
  public static void inject(Finder finder, final ActivityEventRatingView target, Object source) {
    ActivityEventBaseView$$ViewInjector.inject(finder, target, source);
    // These views live in the content layout inflated into the stub, so the stub must already be
    // inflated or findRequiredView throws.
    target.playerView = (PlayerControlView) finder.findRequiredView(source, R.id.player_view, "field 'playerView'");
    target.rateButtonsPanel = finder.findRequiredView(source, R.id.rate_buttons_panel, "field 'rateButtonsPanel'");
    View view;
    view = finder.findRequiredView(source, R.id.rate_cool_button, "method 'onRateCoolClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onRateCoolClick(v);
        }
      });
    // The soso button shares the cool handler; onRateCoolClick tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.rate_soso_button, "method 'onRateCoolClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onRateCoolClick(v);
        }
      });
  }

  /**
   * Clears the base fields and the two content fields; click listeners stay on the buttons.
   */
  public static void reset(ActivityEventRatingView target) {
    ActivityEventBaseView$$ViewInjector.reset(target);
    target.playerView = null;
    target.rateButtonsPanel = null;
  }
}
