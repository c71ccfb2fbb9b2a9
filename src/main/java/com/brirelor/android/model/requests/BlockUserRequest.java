/*
 * Request to ban a user, giving the user id, the ban scope and its duration, and optionally
 * whether to delete the user's comments.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;

public class BlockUserRequest {
    private final int userId;
    private final BanType type;
    private final BanPeriod period;

    /**
     * Serialized as is_delete_comments; it stays false unless the four-argument constructor sets
     * it.
     */
    @SerializedName("is_delete_comments")
    private boolean shouldDeletePostings;

    public BlockUserRequest(int userId, BanType type, BanPeriod period) {
        this.userId = userId;
        this.type = type;
        this.period = period;
    }

    public BlockUserRequest(int userId, BanType type, BanPeriod period, boolean shouldDeletePostings) {
        this.userId = userId;
        this.type = type;
        this.period = period;
        this.shouldDeletePostings = shouldDeletePostings;
    }

    public enum BanType {
        COMMUNITY, ALL
    }

    /**
     * Gson writes each period as the string in its annotation rather than the constant name, so
     * WEEK goes out as 1week.
     */
    public enum BanPeriod {
        @SerializedName("1day") ONE_DAY,
        @SerializedName("3days") THREE_DAYS,
        @SerializedName("1week") WEEK,
        @SerializedName("1month") MONTH,
        @SerializedName("always") PERMANENT
    }
}
