package com.brirelor.wakiex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Список сущностей с общим количеством.
 *
 * @param T тип сущности
 */
data class EntityList<T : Entity>(
    val count: Int,
    @SerializedName("content")
    val list: List<T>
)
