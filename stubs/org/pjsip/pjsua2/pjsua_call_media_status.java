// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// SWIG's type-safe enum class: constants with swigValue().
package org.pjsip.pjsua2;

public final class pjsua_call_media_status {
    public static final pjsua_call_media_status PJSUA_CALL_MEDIA_NONE = new pjsua_call_media_status("PJSUA_CALL_MEDIA_NONE", 0);
    public static final pjsua_call_media_status PJSUA_CALL_MEDIA_ACTIVE = new pjsua_call_media_status("PJSUA_CALL_MEDIA_ACTIVE", 1);

    private final String swigName;
    private final int swigValue;

    private pjsua_call_media_status(String swigName, int swigValue) {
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
