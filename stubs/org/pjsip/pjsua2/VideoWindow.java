// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// A video window: it keeps the handle it renders to; it shows nothing, and its size is 0x0.
package org.pjsip.pjsua2;

public class VideoWindow {
    private final long winId;
    private VideoWindowHandle window;

    protected VideoWindow(long cPtr, boolean cMemoryOwn) {
        this.winId = cPtr;
    }

    public VideoWindow(int winId) {
        this(pjsua2JNI.new_VideoWindow(winId), true);
    }

    public VideoWindowInfo getInfo() {
        return new VideoWindowInfo();
    }

    public void setWindow(VideoWindowHandle window) {
        this.window = window;
    }

    public void delete() {
    }
}
