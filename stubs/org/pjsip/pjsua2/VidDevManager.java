// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// The video devices: no camera is present, so each device lists no formats; settings are kept.
package org.pjsip.pjsua2;

import java.util.HashMap;
import java.util.Map;

public class VidDevManager {
    private final Map<Integer, MediaFormatVideo> formats = new HashMap<>();
    private final Map<Integer, pjmedia_orient> orients = new HashMap<>();

    VidDevManager() {
    }

    public VideoDevInfo getDevInfo(int devId) {
        return new VideoDevInfo();
    }

    public void setFormat(int devId, MediaFormatVideo format, boolean keep) {
        formats.put(devId, format);
    }

    public void setCaptureOrient(int devId, pjmedia_orient orient, boolean keep) {
        orients.put(devId, orient);
    }
}
