package com.brirelor.android.events;

import com.brirelor.android.model.requests.ComplainRequest.ComplaintType;

/**
 * Event posted when complaint is sent to the server.
 */
public class ComplaintSentEvent {
    /**
     * Not an Event subclass, so it has no cached flag; both fields are stored as given.
     */
    public final int commentId;
    public final ComplaintType complaintType;


    public ComplaintSentEvent(int commentId, ComplaintType complaintType) {
        this.commentId = commentId;
        this.complaintType = complaintType;
    }
}
