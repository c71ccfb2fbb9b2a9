/*
 * Parcelable result of starting an AI talk: endpoint URL, token and conversation id.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StartAiTalkResponse(
        val endpointUrl: String,
        val token: String,
        val conversationId: String
) : Parcelable
