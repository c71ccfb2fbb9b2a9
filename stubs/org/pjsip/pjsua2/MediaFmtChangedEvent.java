// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class MediaFmtChangedEvent {
    private long newWidth = 0;
    private long newHeight = 0;

    public long getNewWidth() {
        return newWidth;
    }

    void setNewWidth(long value) {
        this.newWidth = value;
    }

    public long getNewHeight() {
        return newHeight;
    }

    void setNewHeight(long value) {
        this.newHeight = value;
    }

    public void delete() {
    }
}
