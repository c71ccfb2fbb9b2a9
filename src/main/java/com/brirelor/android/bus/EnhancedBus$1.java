package com.brirelor.android.bus;

class EnhancedBus$1 implements Runnable {
    final EnhancedBus bus;
    final Object event;

    EnhancedBus$1(EnhancedBus bus, Object object) {
        this.bus = bus;
        this.event = object;
    }

    /**
     * Runs on the main looper and delivers the captured event through postDirect.
     */
    public void run() {
        bus.postDirect(event);
    }
}
