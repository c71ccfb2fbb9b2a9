// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

/**
 * Plain fields with no native struct behind them; delete() frees nothing, unlike SWIG's, which
 * releases it.
 */
public class MediaFormatVideo {
    private long width = 0;
    private long height = 0;
    private int fpsNum = 0;
    private int fpsDenum = 1;
    private long avgBps = 0;
    private long maxBps = 0;

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        this.width = value;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        this.height = value;
    }

    public int getFpsNum() {
        return fpsNum;
    }

    public void setFpsNum(int value) {
        this.fpsNum = value;
    }

    public int getFpsDenum() {
        return fpsDenum;
    }

    public void setFpsDenum(int value) {
        this.fpsDenum = value;
    }

    public long getAvgBps() {
        return avgBps;
    }

    public void setAvgBps(long value) {
        this.avgBps = value;
    }

    public long getMaxBps() {
        return maxBps;
    }

    public void setMaxBps(long value) {
        this.maxBps = value;
    }

    public void delete() {
    }
}
