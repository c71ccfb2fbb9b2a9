package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AttachGiftToTalkRequestParams(
        private val topicId: String,
        private val giftId: String
)
