/*
 * Log severities whose toString gives a lowercase label, such as "warn" for WARN.
 */
package com.brirelor.android.legacy.enu;

public enum LogLevel {
    INFO("info"),
    ERROR("error"),
    WARN("warn");

    private final String value;

    LogLevel(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
