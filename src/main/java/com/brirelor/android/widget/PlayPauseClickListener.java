/*
 * Routes clicks on the play toggle to PlayerControlView.onPlayPauseClicked. The debouncing base
 * class filters out rapid repeated clicks before doClick runs.
 */
package com.brirelor.android.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final  class PlayPauseClickListener extends DebouncingOnClickListener {
  final PlayerControlView playerView;
  
  PlayPauseClickListener(PlayerControlView playerView) {
    super();
    this.playerView = playerView;
  }
  
  @Override
  public void doClick(View view) {
    this.playerView.onPlayPauseClicked();
    return;
  }
}
