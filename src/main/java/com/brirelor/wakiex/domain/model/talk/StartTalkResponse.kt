/*
 * Parcelable call setup for a started talk. The JSON key "maximum_bitrate" fills the nullable
 * bitrate, and searchTimeout defaults to 0 in Kotlin constructor calls.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class StartTalkResponse(
        val lostcallTimeout: Long,
        val voipHost: String,
        val callstring: String,
        @SerializedName("maximum_bitrate") val bitrate: Int?,
        val searchTimeout: Long = 0
) : Parcelable
