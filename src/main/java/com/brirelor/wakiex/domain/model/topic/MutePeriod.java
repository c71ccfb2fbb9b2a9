/*
 * Lists the lengths a topic can be muted for: one hour, eight hours or forever.
 */
package com.brirelor.wakiex.domain.model.topic;

public enum MutePeriod {
    HOUR("1h"),
    HOURS_8("8h"),
    FOREVER("forever");

    MutePeriod(String value) {}
}
