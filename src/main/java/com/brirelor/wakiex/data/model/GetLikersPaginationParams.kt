/*
 * Names the content by contentId and MarkContentType, and passes lastId, limit and direction up to
 * PaginationParams instead of storing them here.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.mark.MarkContentType

class GetLikersPaginationParams(
        private val contentId: String,
        private val contentType: MarkContentType,
        lastId: String?,
        limit: Int,
        direction: Direction
) : PaginationParams(lastId, limit, direction)
