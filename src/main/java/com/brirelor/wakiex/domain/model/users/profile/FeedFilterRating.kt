package com.brirelor.wakiex.domain.model.users.profile

import com.google.gson.annotations.SerializedName

/**
 * Only THREE and FOUR carry a SerializedName value; HIDE_NONE has none.
 */
enum class FeedFilterRating {
    @SerializedName("3+") THREE,
    @SerializedName("4+") FOUR,
    HIDE_NONE
}
