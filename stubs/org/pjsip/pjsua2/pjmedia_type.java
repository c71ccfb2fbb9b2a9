// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// SWIG's type-safe enum class: constants with swigValue().
package org.pjsip.pjsua2;

public final class pjmedia_type {
    public static final pjmedia_type PJMEDIA_TYPE_NONE = new pjmedia_type("PJMEDIA_TYPE_NONE", 0);
    public static final pjmedia_type PJMEDIA_TYPE_AUDIO = new pjmedia_type("PJMEDIA_TYPE_AUDIO", 1);
    public static final pjmedia_type PJMEDIA_TYPE_VIDEO = new pjmedia_type("PJMEDIA_TYPE_VIDEO", 2);

    private final String swigName;
    private final int swigValue;

    private pjmedia_type(String swigName, int swigValue) {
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
