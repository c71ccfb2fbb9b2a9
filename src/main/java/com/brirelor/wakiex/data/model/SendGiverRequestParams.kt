/*
 * Holds a topic id, an active flag and an optional gift id.
 */
package com.brirelor.wakiex.data.model

class SendGiverRequestParams(
        private val topicId: String,
        private val isActive: Boolean,
        private val giftId: String?
)
