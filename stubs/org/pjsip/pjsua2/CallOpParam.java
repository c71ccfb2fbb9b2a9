// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class CallOpParam {
    private int statusCode;

    public CallOpParam() {
    }

    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void delete() {
    }
}
