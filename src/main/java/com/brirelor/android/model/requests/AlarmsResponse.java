/*
 * Immutable alarm page holding a list of alarms and an int count.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.alarms.Alarm;

import java.util.List;

import lombok.Value;

@Value
public class AlarmsResponse {
    int count;
    List<Alarm> items;
}
