/*
 * One page of entities: a total, a next value and the items, with a mutable direction that
 * defaults to DESC.
 */
package com.brirelor.wakiex.domain.model.topic

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.Entity

data class EntityPage<T : Entity>(
        val total: Int,
        val next: Int,
        val items: List<T>,
        var direction: Direction = Direction.DESC
)
