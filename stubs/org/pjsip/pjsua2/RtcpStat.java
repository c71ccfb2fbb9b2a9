// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class RtcpStat {
    private RtcpStreamStat rxStat = new RtcpStreamStat();
    private RtcpStreamStat txStat = new RtcpStreamStat();
    private MathStat rttUsec = new MathStat();

    public RtcpStreamStat getRxStat() {
        return rxStat;
    }

    public RtcpStreamStat getTxStat() {
        return txStat;
    }

    public MathStat getRttUsec() {
        return rttUsec;
    }

    public void delete() {
    }
}
