// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class UaConfig {
    private long maxCalls = 4;

    public long getMaxCalls() {
        return maxCalls;
    }

    public void setMaxCalls(long value) {
        this.maxCalls = value;
    }

    public void delete() {
    }
}
