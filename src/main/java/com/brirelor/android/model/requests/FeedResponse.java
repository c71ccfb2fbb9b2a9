/*
 * Immutable page of feed topics, with a flag telling whether more pages follow.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.community.Topic;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Value;

@Value
public class FeedResponse {

    /**
     * Lombok's getter is turned off so the flag is read through hasMore(); Gson fills it from
     * "is_more".
     */
    @Getter(AccessLevel.NONE)
    @SerializedName("is_more") private final boolean hasMore;
    private final List<Topic> items;

    public boolean hasMore() {
        return hasMore;
    }
}
