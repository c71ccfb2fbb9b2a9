// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private String registrarUri = "";

    public String getRegistrarUri() {
        return registrarUri;
    }

    public void setRegistrarUri(String value) {
        this.registrarUri = value;
    }

    public void delete() {
    }
}
