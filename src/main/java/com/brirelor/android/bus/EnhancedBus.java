package com.brirelor.android.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * An enhanced version of {@link Bus} which allows to post events from background threads
 * to be received in the main thread.
 */
public class EnhancedBus extends Bus {

    /**
     * Bound to the main looper when the bus is created.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        // On the main thread the event goes out synchronously. From any other thread it is queued,
        // so post returns before delivery.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postDirect(event);
        } else {
            mainHandler.post(new MainThreadPost(this, event));
        }
    }

    /**
     * Calls the superclass post directly, skipping the thread check.
     */
    final void postDirect(Object event) {
        super.post(event);
    }
}
