/*
 * Timed complaint about an item, giving its id, a reason from a fixed set and optional free text.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;

public class RecordComplainRequest extends TimedRequest {

    public enum ComplaintReason {
        HUI,
        ADS,
        HARASSMENT,
        OTHER
    }

    private final int id;
    private final ComplaintReason reason;
    /**
     * Free text sent under the key "reason_text"; the constructor takes it with any reason,
     * without checking.
     */
    @SerializedName("reason_text") private String otherReasonText;

    public RecordComplainRequest(int id, ComplaintReason reason, String otherReasonText) {
        this.id = id;
        this.reason = reason;
        this.otherReasonText = otherReasonText;
    }
}
