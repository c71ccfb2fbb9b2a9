/*
 * Holds an id together with the id of the message to remove.
 */
package com.brirelor.wakiex.data.model

class RemoveChatMessageParams(
        private val id: String,
        private val messageId: String
)
