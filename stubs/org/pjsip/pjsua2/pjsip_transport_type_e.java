// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// Plain int constants (SWIG's type-unsafe enum), as the callers pass and assign them as ints.
package org.pjsip.pjsua2;

public final class pjsip_transport_type_e {
    public static final int PJSIP_TRANSPORT_TLS = 3;

    private pjsip_transport_type_e() {
    }
}
