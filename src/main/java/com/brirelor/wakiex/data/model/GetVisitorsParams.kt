package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction
import unnamed.kq5

/**
 * shouldResetCounter carries kq5("is_reset_new_counter"), and the paging fields go to the
 * superclass.
 */
class GetVisitorsParams(
        lastId: String?,
        limit: Int,
        direction: Direction,
        @field:kq5("is_reset_new_counter") private val shouldResetCounter: Boolean
) : PaginationParams(lastId, limit, direction)
