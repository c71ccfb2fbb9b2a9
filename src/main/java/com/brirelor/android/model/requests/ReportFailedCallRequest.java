/*
 * Immutable request that pairs a sleepyId with the Reason chosen for that call.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ReportFailedCallRequest {

    public enum Reason {
        AUTORESPONSE, ECHO, SILENCE, SLEEPY_SOSO, GOOD
    }

    int sleepyId;
    Reason reason;

}
