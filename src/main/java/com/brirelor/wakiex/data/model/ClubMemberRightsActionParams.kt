package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.UserClubRole

/**
 * Serialized as parameters of a request.
 */
internal class ClubMemberRightsActionParams(
        private val clubId: String,
        private val userId: String,
        private val role: UserClubRole
)
