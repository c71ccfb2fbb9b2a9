package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction

/**
 * Serialized as parameters of a request.
 */
internal class BotIdPaginationParams(
        private val botId: String?,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
