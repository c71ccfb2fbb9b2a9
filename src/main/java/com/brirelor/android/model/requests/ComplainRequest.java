/*
 * Complaint about a user, topic or comment, chosen by type, identified by id and carrying free
 * text.
 */
package com.brirelor.android.model.requests;

public class ComplainRequest {
    private final int id;
    private final ComplaintType type;
    private String text;

    public ComplainRequest(int id, ComplaintType type, String text) {
        this.id = id;
        this.type = type;
        this.text = text;
    }

    public enum ComplaintType {
        USER, TOPIC, COMMENT
    }
}
