// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

/**
 * Plain Java fields; delete() frees nothing, unlike SWIG's delete, which releases the native
 * object.
 */
public class LogConfig {
    private long level = 5;
    private long consoleLevel = 4;
    private LogWriter writer;
    private long decor = 64 | 16 | 32 | 128 | 512 | 8192 | 16384;

    public long getLevel() {
        return level;
    }

    public void setLevel(long value) {
        this.level = value;
    }

    public long getConsoleLevel() {
        return consoleLevel;
    }

    public void setConsoleLevel(long value) {
        this.consoleLevel = value;
    }

    public LogWriter getWriter() {
        return writer;
    }

    public void setWriter(LogWriter value) {
        this.writer = value;
    }

    public long getDecor() {
        return decor;
    }

    public void setDecor(long value) {
        this.decor = value;
    }

    public void delete() {
    }
}
