// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CallVidSetStreamParam {
    private int capDev = -1;

    public int getCapDev() {
        return capDev;
    }

    public void setCapDev(int value) {
        this.capDev = value;
    }

    public void delete() {
    }
}
