// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class AccountMediaConfig {
    private RtcpFbConfig rtcpFbConfig = new RtcpFbConfig();

    public RtcpFbConfig getRtcpFbConfig() {
        return rtcpFbConfig;
    }

    public void delete() {
    }
}
