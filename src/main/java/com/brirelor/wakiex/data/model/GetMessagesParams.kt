/*
 * Stores its own paging, with a middleId beside lastId, instead of extending PaginationParams, and
 * both ids may be null.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class GetMessagesParams(
        private val id: String,
        private val lastId: String?,
        private val middleId: String?,
        private val limit: Int,
        private val direction: Direction,
)
