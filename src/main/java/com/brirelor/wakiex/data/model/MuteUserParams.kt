/*
 * Holds a user id to mute and an optional topic id.
 */
package com.brirelor.wakiex.data.model

class MuteUserParams(
        private val userId: String,
        private val topicId: String?
)
