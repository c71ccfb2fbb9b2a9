/*
 * Holds a talk id, a gift id and optional text.
 */
package com.brirelor.wakiex.data.model

class SendGiftAfterTalkParams(
        private val talkId: String,
        private val giftId: String,
        private val text: String?
)
