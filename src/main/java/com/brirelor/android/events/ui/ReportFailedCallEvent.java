/*
 * Event holding a ReportFailedCallRequest.Reason, set once in the constructor and exposed as a
 * final field.
 */
package com.brirelor.android.events.ui;

import com.brirelor.android.model.requests.ReportFailedCallRequest;

public class ReportFailedCallEvent {

    public final ReportFailedCallRequest.Reason reason;

    public ReportFailedCallEvent(ReportFailedCallRequest.Reason reason) {
        this.reason = reason;
    }
}
