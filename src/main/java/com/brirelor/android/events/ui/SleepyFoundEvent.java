/*
 * Event with no fields; the PushPayload passed to its constructor is discarded.
 */
package com.brirelor.android.events.ui;

import com.brirelor.android.push.model.PushPayload;

public class SleepyFoundEvent {

    @SuppressWarnings("UnusedParameters")
    public SleepyFoundEvent(PushPayload payload) {
        // payload is not used
    }
}
