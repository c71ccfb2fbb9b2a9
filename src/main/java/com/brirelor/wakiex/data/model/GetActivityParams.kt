/*
 * Adds an exclude list of ActivityFilterType, while lastId, limit and direction are stored by
 * PaginationParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class GetActivityParams(
        lastId: String?,
        limit: Int,
        direction: Direction,
        private val exclude: List<ActivityFilterType>
) : PaginationParams(lastId, limit, direction)
