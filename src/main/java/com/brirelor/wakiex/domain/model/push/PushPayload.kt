/*
 * Top-level push message decoded by Gson: type selects a PushType, custom holds the details, and
 * the JSON key mute fills isMute.
 */
package com.brirelor.wakiex.domain.model.push

import com.google.gson.annotations.SerializedName

data class PushPayload(
        val id: String?,
        val title: String?,
        val text: String?,
        val type: PushType?,
        val icon: String?,
        @SerializedName("mute") val isMute: Boolean,
        val custom: PushContent?,
        val badge: Int = 0,
)
