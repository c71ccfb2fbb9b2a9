// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// Plain int constants (SWIG's type-unsafe enum), as the callers pass and assign them as ints.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public static final int PJSIP_SC_DECLINE = 603;

    private pjsip_status_code() {
    }
}
