/*
 * Gson maps the JSON string "18+" to ONLY_18_PLUS, while EVERYBODY matches its own name.
 */
package com.brirelor.wakiex.domain.model.club

import com.google.gson.annotations.SerializedName

enum class ClubPromotionTarget {
    @SerializedName("18+") ONLY_18_PLUS,
    EVERYBODY
}
