/*
 * Timed vote on a record, sending the record id and a RecordRate value, both fixed when the
 * request is built.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.activity.RecordRate;

public class RecordRateRequest extends TimedRequest {

    private final int id;
    private final RecordRate vote;

    public RecordRateRequest(int id, RecordRate vote) {
        this.id = id;
        this.vote = vote;
    }
}
