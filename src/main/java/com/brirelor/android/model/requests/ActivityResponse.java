/*
 * Immutable page of activity events with a flag that tells whether more exist.
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.activity.ActivityEvent;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Value;

@Value
public class ActivityResponse {
    /**
     * The Lombok getter is suppressed so the accessor is hasMore() rather than isHasMore(); the
     * value comes from the is_more key.
     */
    @SerializedName("is_more") @Getter(AccessLevel.NONE) boolean hasMore;
    List<ActivityEvent> items;

    public boolean hasMore() {
        return hasMore;
    }
}
