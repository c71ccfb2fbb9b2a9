/*
 * Paging request for a topic's comments, optionally anchored at a comment id and given a
 * direction.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.community.Signs;

public class CommentsRequest extends TimedRequest {
    private final int topicId;
    private final int limit;
    /**
     * Boxed so it stays null when the two-argument constructor is used.
     */
    private Integer commentId;
    private Signs signs = Signs.PREVIOUS;


    public CommentsRequest(int topicId, int limit) {
        this.topicId = topicId;
        this.limit = limit;
    }

    public CommentsRequest(int topicId, int limit, int commentId, Signs signs) {
        this(topicId, limit);

        this.commentId = commentId;
        this.signs = signs;
    }

}
