// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// The native constructors' handles: here a handle is the device or window id it was made for.
package org.pjsip.pjsua2;

import java.util.concurrent.atomic.AtomicLong;

public class pjsua2JNI {
    private static final AtomicLong handles = new AtomicLong();

    public static long new_VideoPreview(int devId) {
        return devId;
    }

    public static long new_VideoWindow(int winId) {
        return winId;
    }

    public static long new_VideoWindowHandle() {
        return handles.incrementAndGet();
    }
}
