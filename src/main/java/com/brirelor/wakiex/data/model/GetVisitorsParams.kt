package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Direction
import com.google.gson.annotations.SerializedName

/**
 * shouldResetCounter carries SerializedName("is_reset_new_counter"), and the paging fields go to the
 * superclass.
 */
class GetVisitorsParams(
        lastId: String?,
        limit: Int,
        direction: Direction,
        @field:SerializedName("is_reset_new_counter") private val shouldResetCounter: Boolean
) : PaginationParams(lastId, limit, direction)
