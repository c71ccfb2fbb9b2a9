// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class MediaEvent {
    private pjmedia_event_type type = pjmedia_event_type.PJMEDIA_EVENT_NONE;
    private MediaEventData data = new MediaEventData();

    public pjmedia_event_type getType() {
        return type;
    }

    void setType(pjmedia_event_type value) {
        this.type = value;
    }

    public MediaEventData getData() {
        return data;
    }

    public void delete() {
    }
}
