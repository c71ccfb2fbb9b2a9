/*
 * Feed page query built through chained constructors: a required page size, plus an optional topic
 * id and sign.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.community.Signs;

public class FeedRequest extends TimedRequest {

    private final int limit;
    /**
     * Boxed, so it stays null when only the limit is given.
     */
    private Integer topicId;
    /**
     * Stays PREVIOUS unless the three-argument constructor replaces it.
     */
    private Signs signs = Signs.PREVIOUS;

    public FeedRequest(int limit) {
        this.limit = limit;
    }

    public FeedRequest(int limit, int topicId) {
        this(limit);
        this.topicId = topicId;
    }

    public FeedRequest(int limit, int topicId, Signs signs) {
        this(limit, topicId);
        this.signs = signs;
    }
}
