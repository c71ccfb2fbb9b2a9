// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class RtcpStreamStat {
    private long bytes = 0;
    private long pkt = 0;
    private long loss = 0;
    private MathStat jitterUsec = new MathStat();

    public long getBytes() {
        return bytes;
    }

    void setBytes(long value) {
        this.bytes = value;
    }

    public long getPkt() {
        return pkt;
    }

    void setPkt(long value) {
        this.pkt = value;
    }

    public long getLoss() {
        return loss;
    }

    void setLoss(long value) {
        this.loss = value;
    }

    public MathStat getJitterUsec() {
        return jitterUsec;
    }

    public void delete() {
    }
}
