// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// Plain int constants (SWIG's type-unsafe enum), as the callers pass them as ints too.
package org.pjsip.pjsua2;

public final class pjsua_call_vid_strm_op {
    public static final int PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV = 4;
    public static final int PJSUA_CALL_VID_STRM_START_TRANSMIT = 5;
    public static final int PJSUA_CALL_VID_STRM_STOP_TRANSMIT = 6;
    public static final int PJSUA_CALL_VID_STRM_SEND_KEYFRAME = 7;

    private pjsua_call_vid_strm_op() {
    }
}
