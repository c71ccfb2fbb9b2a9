/*
 * Minimal view of a playable record: its id, URL and duration.
 */
package com.brirelor.android.model.activity;

public interface Record {

    int getRecordId();

    String getRecordUrl();

    int getDuration();

}
