/*
 * Broadcasts the playback position and state about every 250 ms until its thread is interrupted.
 */
package com.brirelor.android.legacy.srv;

class ProgressBroadcastLoop
        implements Runnable {

    final PlaybackService service;

    ProgressBroadcastLoop(PlaybackService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        do {
            service.broadcastUpdate();
            try {
                Thread.sleep(250L); // update interval
            } catch (InterruptedException e) {
                // An interrupt during the sleep, as sent from onDestroy, ends the loop.
                return;
            }
        } while (true);
    }
}
