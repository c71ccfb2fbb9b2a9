/*
 * Adds the isHistory flag, while lastId, limit and direction are handed to PaginationParams rather
 * than kept here.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class GetFeedParams(
        private val isHistory: Boolean,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
