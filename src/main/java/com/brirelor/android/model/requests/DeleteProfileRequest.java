/*
 * Immutable request body giving the reason a profile is deleted; Gson writes the reason under the
 * JSON key "cause".
 */
package com.brirelor.android.model.requests;

import com.google.gson.annotations.SerializedName;

import lombok.Value;

@Value
public class DeleteProfileRequest {

    /**
     * The reason values this class offers; the constructor itself accepts any string.
     */
    public static final String REASON_NOT_RING = "not_ring";
    public static final String REASON_NOT_LIVE = "not_live";
    public static final String REASON_UNFRIENDLY = "unfriendly";
    public static final String REASON_NOT_INTERESTING = "not_interesting";

    @SerializedName("cause")
    private final String reason;
}
