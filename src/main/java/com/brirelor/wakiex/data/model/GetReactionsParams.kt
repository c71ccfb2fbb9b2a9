/*
 * Like MarkParams but with paging: contentId and MarkContentType are required, reactionType may be
 * null, and lastId, limit and direction go to PaginationParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType

class GetReactionsParams(
    private val contentId: String,
    private val contentType: MarkContentType,
    private val reactionType: ReactionType?,
    lastId: String?,
    limit: Int,
    direction: Direction
) : PaginationParams(lastId, limit, direction)
