/*
 * Pages by lastSortOrder instead of lastId and stores its own limit and direction rather than
 * extending PaginationParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class GetClubFeedParams(
        private val id: String,
        private val lastSortOrder: String?,
        private val limit: Int,
        private val direction: Direction,
)
