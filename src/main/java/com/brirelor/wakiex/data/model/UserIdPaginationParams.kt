/*
 * Adds a user id to PaginationParams, and the last id, limit and direction pass to the parent.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class UserIdPaginationParams(
        private val userId: String,
        lastId: String?, limit: Int, direction: Direction) : PaginationParams(lastId, limit, direction)
