/*
 * Holds product badge data: a color, optional text and iconUrl, which Gson maps from icon.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class InappProductBadge (
        val color: Int,
        val text: String?,
        @SerializedName("icon")
        val iconUrl: String?
)
