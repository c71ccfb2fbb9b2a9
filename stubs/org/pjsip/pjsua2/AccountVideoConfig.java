// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class AccountVideoConfig {
    private boolean autoShowIncoming = false;
    private boolean autoTransmitOutgoing = false;

    public boolean getAutoShowIncoming() {
        return autoShowIncoming;
    }

    public void setAutoShowIncoming(boolean value) {
        this.autoShowIncoming = value;
    }

    public boolean getAutoTransmitOutgoing() {
        return autoTransmitOutgoing;
    }

    public void setAutoTransmitOutgoing(boolean value) {
        this.autoTransmitOutgoing = value;
    }

    public void delete() {
    }
}
