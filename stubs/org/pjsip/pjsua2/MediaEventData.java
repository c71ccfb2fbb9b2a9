// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class MediaEventData {
    private MediaFmtChangedEvent fmtChanged = new MediaFmtChangedEvent();

    public MediaFmtChangedEvent getFmtChanged() {
        return fmtChanged;
    }

    public void delete() {
    }
}
