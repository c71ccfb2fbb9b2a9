/*
 * Lombok data class; its generated constructor takes the final text and topicId.
 */
package com.brirelor.android.model.requests;

import lombok.Data;

@Data
public final class CommentCreateRequest extends TimedRequest {
    private final String text;
    private final int topicId;
}
