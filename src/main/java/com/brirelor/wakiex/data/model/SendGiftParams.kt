/*
 * Holds a user id, gift id, optional text and required scenario.
 */
package com.brirelor.wakiex.data.model

class SendGiftParams(
        private val userId: String,
        private val giftId: String,
        private val text: String?,
        private val scenario: String
)
