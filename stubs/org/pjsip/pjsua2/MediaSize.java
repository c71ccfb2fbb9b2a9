// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class MediaSize {
    private long w = 0;
    private long h = 0;

    public long getW() {
        return w;
    }

    void setW(long value) {
        this.w = value;
    }

    public long getH() {
        return h;
    }

    void setH(long value) {
        this.h = value;
    }

    public void delete() {
    }
}
