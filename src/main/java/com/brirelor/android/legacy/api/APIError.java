package com.brirelor.android.legacy.api;

/** One entry of a response's "errors": its code, the text to show, and the optional parameter it names. */
public class APIError {
    private final String error;
    private final String alert;
    private String param;

    public APIError(String error, String alert) {
        this.error = error;
        this.alert = alert;
    }

    public String getError() {
        return error;
    }

    public String getAlert() {
        return alert;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
