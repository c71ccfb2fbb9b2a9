package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubInviteParams(
        private val id: String,
        private val userIds: List<String>
)
