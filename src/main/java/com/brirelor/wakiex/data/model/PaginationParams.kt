/*
 * Holds a nullable last id, a page limit and a direction; open so other parameter classes can
 * extend it.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

open class PaginationParams(
        private val lastId: String?,
        private val limit: Int,
        private val direction: Direction
)
