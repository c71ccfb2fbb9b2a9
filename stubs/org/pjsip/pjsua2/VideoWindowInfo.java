// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class VideoWindowInfo {
    private MediaSize size = new MediaSize();

    public MediaSize getSize() {
        return size;
    }

    public void delete() {
    }
}
