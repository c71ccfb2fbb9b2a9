// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class AccountNatConfig {
    private boolean iceEnabled = false;
    private boolean turnEnabled = false;
    private int mediaStunUse = 0;
    private int sipStunUse = 0;

    public boolean getIceEnabled() {
        return iceEnabled;
    }

    public void setIceEnabled(boolean value) {
        this.iceEnabled = value;
    }

    public boolean getTurnEnabled() {
        return turnEnabled;
    }

    public void setTurnEnabled(boolean value) {
        this.turnEnabled = value;
    }

    public int getMediaStunUse() {
        return mediaStunUse;
    }

    public void setMediaStunUse(int value) {
        this.mediaStunUse = value;
    }

    public int getSipStunUse() {
        return sipStunUse;
    }

    public void setSipStunUse(int value) {
        this.sipStunUse = value;
    }

    /**
     * Empty here; the pjsua2 SWIG delete releases the native object this wrapper owns.
     */
    public void delete() {
    }
}
