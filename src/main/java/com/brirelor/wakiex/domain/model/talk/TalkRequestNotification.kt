/*
 * Bundles a talk request with its display texts and two counts; Gson maps the header, button,
 * counter and all_counter keys onto renamed properties.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

data class TalkRequestNotification(
        val request: TalkRequest,
        @SerializedName("header") val title: String,
        val text: String,
        @SerializedName("button") val buttonText: String,
        @SerializedName("counter") val newRequestCount: Int,
        @SerializedName("all_counter") val allRequestCount: Int
)
