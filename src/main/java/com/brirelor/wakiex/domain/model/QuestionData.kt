package com.brirelor.wakiex.domain.model

import unnamed.kq5

/**
 * Unlike the other properties, items carries no kq5 annotation.
 */
data class QuestionData(
    @kq5("is_show_skip")
    val canBeSkipped: Boolean,

    @kq5("is_custom_field")
    val hasCustomInput: Boolean,

    @kq5("custom_placeholder")
    val inputPlaceholder: String?,

    @kq5("header")
    val title: String,

    @kq5("button")
    val buttonText: String,

    val items: List<Item>
) {
    data class Item(
        val id: String,
        val text: String
    )
}
