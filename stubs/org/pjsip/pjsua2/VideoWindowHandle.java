// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class VideoWindowHandle {
    private final WindowHandle handle = new WindowHandle();

    protected VideoWindowHandle(long cPtr, boolean cMemoryOwn) {
    }

    public VideoWindowHandle() {
        this(pjsua2JNI.new_VideoWindowHandle(), true);
    }

    public WindowHandle getHandle() {
        return handle;
    }

    public void delete() {
    }
}
