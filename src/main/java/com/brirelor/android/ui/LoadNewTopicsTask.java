package com.brirelor.android.ui;

import android.text.format.DateUtils;

// Polls for new topics and reschedules itself every ten seconds
class LoadNewTopicsTask implements Runnable {
  final CommunityFragment target;

  LoadNewTopicsTask(CommunityFragment target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.controller.loadNewTopics();
    // 10 × 1000 ms = 10000 ms. This runs until onPause or the next restart removes it.
    target.handler.postDelayed(this, 10 * DateUtils.SECOND_IN_MILLIS);
  }
}
