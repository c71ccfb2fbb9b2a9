// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

/**
 * Media settings are plain Java fields with no native struct behind them.
 */
public class MediaConfig {
    private long clockRate = 16000;
    private long quality = 8;
    private long ecOptions = 0;
    private long ecTailLen = 200;
    private long threadCnt = 1;
    private boolean hasIoqueue = true;
    private boolean noVad = false;

    public long getClockRate() {
        return clockRate;
    }

    public void setClockRate(long value) {
        this.clockRate = value;
    }

    public long getQuality() {
        return quality;
    }

    public void setQuality(long value) {
        this.quality = value;
    }

    public long getEcOptions() {
        return ecOptions;
    }

    public void setEcOptions(long value) {
        this.ecOptions = value;
    }

    public long getEcTailLen() {
        return ecTailLen;
    }

    public void setEcTailLen(long value) {
        this.ecTailLen = value;
    }

    public long getThreadCnt() {
        return threadCnt;
    }

    public void setThreadCnt(long value) {
        this.threadCnt = value;
    }

    public boolean getHasIoqueue() {
        return hasIoqueue;
    }

    public void setHasIoqueue(boolean value) {
        this.hasIoqueue = value;
    }

    public boolean getNoVad() {
        return noVad;
    }

    public void setNoVad(boolean value) {
        this.noVad = value;
    }

    /**
     * Frees nothing, while SWIG's delete releases the native object.
     */
    public void delete() {
    }
}
