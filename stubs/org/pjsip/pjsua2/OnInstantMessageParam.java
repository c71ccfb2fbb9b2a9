// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class OnInstantMessageParam {
    private String msgBody = "";

    public String getMsgBody() {
        return msgBody;
    }

    void setMsgBody(String value) {
        this.msgBody = value;
    }

    public void delete() {
    }
}
