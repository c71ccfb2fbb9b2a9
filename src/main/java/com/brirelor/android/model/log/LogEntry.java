/*
 * Immutable log record made of a severity level, a code and a message text.
 */
package com.brirelor.android.model.log;

import lombok.Data;

@Data
public final class LogEntry {
    private final LogLevel level;
    private final String code;
    private final String message;

    public enum LogLevel {
        INFO, WARNING, ERROR, CRITICAL
    }
}
