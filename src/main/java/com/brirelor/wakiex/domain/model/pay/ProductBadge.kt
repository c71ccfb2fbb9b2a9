/*
 * Holds a badge color, optional text and an optional icon URL, which Gson maps to the JSON key
 * icon.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class ProductBadge (

    val color: Int,

    val text: String?,

    @SerializedName("icon")
    val iconUrl: String?
)
