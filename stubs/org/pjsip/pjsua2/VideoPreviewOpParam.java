// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class VideoPreviewOpParam {
    private boolean show = true;
    private int rendId = -2;
    private VideoWindowHandle window = null;

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean value) {
        this.show = value;
    }

    public int getRendId() {
        return rendId;
    }

    public void setRendId(int value) {
        this.rendId = value;
    }

    public VideoWindowHandle getWindow() {
        return window;
    }

    public void setWindow(VideoWindowHandle value) {
        this.window = value;
    }

    public void delete() {
    }
}
