/*
 * Keyed by topicId, it stores its own paging with nullable lastId and middleId rather than
 * extending PaginationParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

class GetTopicCommentsParams(
        private val topicId: String,
        private val lastId: String?,
        private val middleId: String?,
        private val limit: Int,
        private val direction: Direction,
)
