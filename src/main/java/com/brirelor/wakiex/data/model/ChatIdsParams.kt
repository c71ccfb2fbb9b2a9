package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

/**
 * Serialized as parameters of a request.
 */
internal class ChatIdsParams(
        @SerializedName("chat_list")
        private val chatIds: List<String>
)
