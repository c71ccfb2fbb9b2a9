// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CodecInfo {
    private String codecId = "";
    private short priority = 0;

    public String getCodecId() {
        return codecId;
    }

    void setCodecId(String value) {
        this.codecId = value;
    }

    public short getPriority() {
        return priority;
    }

    void setPriority(short value) {
        this.priority = value;
    }

    public void delete() {
    }
}
