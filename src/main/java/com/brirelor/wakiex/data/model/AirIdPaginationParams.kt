package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

/**
 * Serialized as parameters of a request.
 */
internal class AirIdPaginationParams(
        private val airId: String,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
