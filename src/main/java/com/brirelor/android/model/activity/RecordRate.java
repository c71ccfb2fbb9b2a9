/*
 * The three possible ratings that a RateActivityEvent can carry.
 */
package com.brirelor.android.model.activity;

public enum RecordRate {
    COOL, SOSO, COMPLAINT;
}
