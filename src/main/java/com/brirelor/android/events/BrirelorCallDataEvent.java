package com.brirelor.android.events;

import com.brirelor.android.model.requests.CallDataResponse;

/**
 * Event posted when data is received from server after asking server to
 * place a call.
 */
public class BrirelorCallDataEvent extends Event {
    public final CallDataResponse callData;

    /**
     * Same payload type as SleepyCallDataEvent; only the class tells the two apart.
     */
    public BrirelorCallDataEvent(boolean cached, CallDataResponse callData) {
        super(cached);

        this.callData = callData;
    }
}
