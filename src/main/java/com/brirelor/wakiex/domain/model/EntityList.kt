package com.brirelor.wakiex.domain.model

import unnamed.kq5

/**
 * Список сущностей с общим количеством.
 *
 * @param T тип сущности
 */
data class EntityList<T : Entity>(
    val count: Int,
    @kq5("content")
    val list: List<T>
)
