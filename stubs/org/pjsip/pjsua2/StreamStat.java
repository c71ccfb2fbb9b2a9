// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class StreamStat {
    private RtcpStat rtcp = new RtcpStat();

    public RtcpStat getRtcp() {
        return rtcp;
    }

    public void delete() {
    }
}
