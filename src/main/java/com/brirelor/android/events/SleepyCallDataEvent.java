package com.brirelor.android.events;

import com.brirelor.android.model.requests.CallDataResponse;

/**
 * Event posted when data is received from server when we prepare a call to
 * a sleepy user.
 */
public class SleepyCallDataEvent extends Event {
    public final CallDataResponse callData;

    /**
     * Stores callData as given; BrirelorCallDataEvent carries the same payload type in a separate
     * class.
     */
    public SleepyCallDataEvent(boolean cached, CallDataResponse callData) {
        super(cached);

        this.callData = callData;
    }
}
