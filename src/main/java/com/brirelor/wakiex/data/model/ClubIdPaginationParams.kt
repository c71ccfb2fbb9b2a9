package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

/**
 * Serialized as parameters of a request.
 */
internal class ClubIdPaginationParams(
        private val clubId: String,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
