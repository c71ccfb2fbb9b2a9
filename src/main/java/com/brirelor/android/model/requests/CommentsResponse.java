/*
 * Immutable page of comments with a count and a flag that tells whether more exist.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.community.Comment;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Value;

@Value
public class CommentsResponse {
    /**
     * The Lombok getter is suppressed so the accessor is hasMore(); the value comes from the
     * is_more key.
     */
    @SerializedName("is_more") @Getter(AccessLevel.NONE) boolean hasMore;
    int count;
    List<Comment> items;

    public boolean hasMore() {
        return hasMore;
    }
}
