/*
 * Immutable, Serializable Record value with three fields. Instances are made only through the two
 * of factories, because the constructor is private.
 */
package com.brirelor.android.model.activity;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class SimpleRecord implements Record, Serializable {

    private int recordId;

    private String recordUrl;

    private int duration;

    public static SimpleRecord of(int recordId, String recordUrl, int duration) {
        return new SimpleRecord(recordId, recordUrl, duration);
    }

    /**
     * Copies the three values out of any Record, for example a RateActivityEvent, into a
     * standalone snapshot.
     */
    public static SimpleRecord of(Record record) {
        return new SimpleRecord(record.getRecordId(), record.getRecordUrl(), record.getDuration());
    }

}
