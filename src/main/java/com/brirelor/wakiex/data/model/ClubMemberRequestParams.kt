package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubMemberRequestParams(
        private val clubId: String,
        private val answer: String?
)
