/*
 * Id request extended with a flag telling whether the topic is pinned.
 */
package com.brirelor.android.model.requests;

public class PinTopicRequest extends IdRequest {

    private final boolean isPinned;

    public PinTopicRequest(int id, boolean isPinned) {
        super(id);

        this.isPinned = isPinned;
    }
}
