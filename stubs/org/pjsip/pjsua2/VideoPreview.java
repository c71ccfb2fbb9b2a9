// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// A camera preview: started/stopped state is kept; no frames are captured.
package org.pjsip.pjsua2;

public class VideoPreview {
    private final long devId;
    private boolean started;
    private VideoWindow videoWindow;

    protected VideoPreview(long cPtr, boolean cMemoryOwn) {
        this.devId = cPtr;
    }

    public VideoPreview(int devId) {
        this(pjsua2JNI.new_VideoPreview(devId), true);
    }

    public void start(VideoPreviewOpParam param) {
        started = true;
        videoWindow = new VideoWindow(param.getRendId());
        if (param.getWindow() != null) {
            videoWindow.setWindow(param.getWindow());
        }
    }

    public void stop() {
        started = false;
    }

    public VideoWindow getVideoWindow() {
        if (!started) {
            throw new IllegalStateException("Preview is not started (PJ_ENOTFOUND)");
        }
        return videoWindow;
    }

    public void delete() {
        started = false;
    }
}
