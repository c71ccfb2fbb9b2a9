// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// SWIG's type-safe enum class: constants with swigValue().
package org.pjsip.pjsua2;

public final class pj_log_decoration {
    public static final pj_log_decoration PJ_LOG_HAS_NEWLINE = new pj_log_decoration("PJ_LOG_HAS_NEWLINE", 128);
    public static final pj_log_decoration PJ_LOG_HAS_CR = new pj_log_decoration("PJ_LOG_HAS_CR", 256);

    private final String swigName;
    private final int swigValue;

    private pj_log_decoration(String swigName, int swigValue) {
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
