// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// SWIG's type-safe enum class: constants with swigValue().
package org.pjsip.pjsua2;

public final class pjmedia_event_type {
    public static final pjmedia_event_type PJMEDIA_EVENT_NONE = new pjmedia_event_type("PJMEDIA_EVENT_NONE", 0);
    public static final pjmedia_event_type PJMEDIA_EVENT_FMT_CHANGED = new pjmedia_event_type("PJMEDIA_EVENT_FMT_CHANGED", 1212370246);
    public static final pjmedia_event_type PJMEDIA_EVENT_RX_RTCP_FB = new pjmedia_event_type("PJMEDIA_EVENT_RX_RTCP_FB", 1111905362);

    private final String swigName;
    private final int swigValue;

    private pjmedia_event_type(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    @Override
    public String toString() {
        return swigName;
    }
}
