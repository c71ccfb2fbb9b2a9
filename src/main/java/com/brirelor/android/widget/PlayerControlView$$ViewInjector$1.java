package com.brirelor.android.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes toggle clicks to onPlayPauseClicked. The debouncing base class drops repeat clicks that
 * come in quick succession.
 */
final  class PlayerControlView$$ViewInjector$1 extends DebouncingOnClickListener {
  final PlayerControlView playerView;
  
  PlayerControlView$$ViewInjector$1(PlayerControlView playerview) {
    super();
    playerView = playerview;
  }
  
  @Override
  public void doClick(View view) {
    this.playerView.onPlayPauseClicked();
    return;
  }
}
