package com.brirelor.wakiex.domain.model.talk

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import unnamed.kq5

/**
 * bitrate is nullable, so users must handle a response without it.
 */
@Parcelize
data class StartTalkResponse(
        val lostcallTimeout: Long,
        val voipHost: String,
        val callstring: String,
        @kq5("maximum_bitrate") val bitrate: Int?
) : Parcelable
