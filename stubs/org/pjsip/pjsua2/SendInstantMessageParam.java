// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class SendInstantMessageParam {
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public void delete() {
    }
}
