// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CodecOpusConfig {
    private long sample_rate = 48000;

    public long getSample_rate() {
        return sample_rate;
    }

    public void setSample_rate(long value) {
        this.sample_rate = value;
    }

    public void delete() {
    }
}
