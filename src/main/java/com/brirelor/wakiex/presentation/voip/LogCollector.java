/*
 * Gathers newline-terminated log lines into one buffer only while collection is on between start
 * and stop; start first empties any earlier text.
 */
package com.brirelor.wakiex.presentation.voip;

public class LogCollector {

    private volatile boolean needToCollectLogs;
    private StringBuffer buffer = new StringBuffer();

    public void start() {
        clear();
        needToCollectLogs = true;
    }

    public void stop() {
        needToCollectLogs = false;
    }

    public void append(String log) {
        if (needToCollectLogs) {
            buffer.append(log).append('\n');
        }
    }

    public void clear() {
        buffer.setLength(0);
    }

    public String getLog() {
        // Returns null, not an empty string, when nothing was collected.
        return buffer.length() > 0 ? buffer.toString() : null;
    }

}
