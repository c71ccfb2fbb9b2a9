/*
 * Adds one required id to the paging fields that PaginationParams stores.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class IdPaginationParams(
        private val id: String,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
