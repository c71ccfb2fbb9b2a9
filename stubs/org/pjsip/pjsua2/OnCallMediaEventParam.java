// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class OnCallMediaEventParam {
    private MediaEvent ev = new MediaEvent();

    public MediaEvent getEv() {
        return ev;
    }

    public void delete() {
    }
}
