// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// SWIG's type-safe enum class: constants with swigValue().
package org.pjsip.pjsua2;

public final class pj_qos_type {
    public static final pj_qos_type PJ_QOS_TYPE_BEST_EFFORT = new pj_qos_type("PJ_QOS_TYPE_BEST_EFFORT", 0);
    public static final pj_qos_type PJ_QOS_TYPE_VOICE = new pj_qos_type("PJ_QOS_TYPE_VOICE", 3);

    private final String swigName;
    private final int swigValue;

    private pj_qos_type(String swigName, int swigValue) {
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
