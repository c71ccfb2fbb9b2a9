// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class VideoDevInfo {
    private MediaFormatVideoVector fmt = new MediaFormatVideoVector();

    public MediaFormatVideoVector getFmt() {
        return fmt;
    }

    public void delete() {
    }
}
