/*
 * Immutable snapshot of guy and girl counts, with a timestamp, time left and a ratio.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.date.WDateTime;

import lombok.Value;

@Value
public class LiveSleepiesResponse {

    private final WDateTime datetime;
    private final int timeLeft;
    private final int guys;
    private final int girls;
    private final boolean isBudist;
    private final int ratio;

    /**
     * The total is derived rather than stored; for example, 3 guys and 4 girls give 7.
     */
    public int getCount() {
        return guys + girls;
    }
}
