/*
 * Both userId and roles may be null, and lastId, limit and direction are passed up to
 * PaginationParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.UserClubRole

class GetUserClubsParams(
        private val userId: String?,
        private val roles: List<UserClubRole>?,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
