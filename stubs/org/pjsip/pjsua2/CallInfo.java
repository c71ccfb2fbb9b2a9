// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CallInfo {
    private pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private CallMediaInfoVector media = new CallMediaInfoVector();

    public pjsip_inv_state getState() {
        return state;
    }

    void setState(pjsip_inv_state value) {
        this.state = value;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }

    public void delete() {
    }
}
