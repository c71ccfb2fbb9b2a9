// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port = 0;
    private pj_qos_type qosType = pj_qos_type.PJ_QOS_TYPE_BEST_EFFORT;

    public long getPort() {
        return port;
    }

    public void setPort(long value) {
        this.port = value;
    }

    public pj_qos_type getQosType() {
        return qosType;
    }

    public void setQosType(pj_qos_type value) {
        this.qosType = value;
    }

    public void delete() {
    }
}
