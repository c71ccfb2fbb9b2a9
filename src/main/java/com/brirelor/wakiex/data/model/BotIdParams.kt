package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class BotIdParams(
        private val botId: String
)
