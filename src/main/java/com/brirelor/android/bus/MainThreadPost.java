/*
 * Runnable that EnhancedBus queues on the main looper; it delivers the event through postDirect,
 * skipping the thread check.
 */
package com.brirelor.android.bus;

class MainThreadPost implements Runnable {
    final EnhancedBus bus;
    final Object event;

    MainThreadPost(EnhancedBus bus, Object object) {
        this.bus = bus;
        this.event = object;
    }

    public void run() {
        bus.postDirect(event);
    }
}
