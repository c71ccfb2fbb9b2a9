// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class RtcpFbConfig {
    private boolean dontUseAvpf = false;

    public boolean getDontUseAvpf() {
        return dontUseAvpf;
    }

    public void setDontUseAvpf(boolean value) {
        this.dontUseAvpf = value;
    }

    public void delete() {
    }
}
