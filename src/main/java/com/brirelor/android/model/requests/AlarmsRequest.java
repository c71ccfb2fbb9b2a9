/*
 * Offset-paged alarm request whose limit and offset are fixed at construction.
 */
package com.brirelor.android.model.requests;

public class AlarmsRequest extends TimedRequest {
    private final int limit;
    private final int offset;

    public AlarmsRequest(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }
}
