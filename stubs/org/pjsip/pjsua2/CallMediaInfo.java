// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CallMediaInfo {
    private pjmedia_type type = pjmedia_type.PJMEDIA_TYPE_NONE;
    private pjsua_call_media_status status = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
    private int videoIncomingWindowId = -1;

    public pjmedia_type getType() {
        return type;
    }

    void setType(pjmedia_type value) {
        this.type = value;
    }

    public pjsua_call_media_status getStatus() {
        return status;
    }

    void setStatus(pjsua_call_media_status value) {
        this.status = value;
    }

    public int getVideoIncomingWindowId() {
        return videoIncomingWindowId;
    }

    void setVideoIncomingWindowId(int value) {
        this.videoIncomingWindowId = value;
    }

    public void delete() {
    }
}
