/*
 * Posts the controller's URL and position as a progress event, then reschedules itself on the
 * controller's handler every 250 ms until the controller removes it.
 */
package com.brirelor.android.util;

import com.brirelor.android.events.player.PlayerProgress;

class MediaPlayerProgressRunnable implements Runnable {

    final MediaPlayerController controller;

    MediaPlayerProgressRunnable(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.bus.post(new PlayerProgress(controller.getCurrentUrl(), controller.getCurrentPosition()));
        controller.handler.postDelayed(controller.progressRunnable, 250);
    }
}
