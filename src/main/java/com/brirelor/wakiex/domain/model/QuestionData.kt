/*
 * Holds a question's texts and flags, mapped by Gson from the annotated JSON keys, together with
 * its list of items.
 */
package com.brirelor.wakiex.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, items carries no SerializedName annotation.
 */
data class QuestionData(
    @SerializedName("is_show_skip")
    val canBeSkipped: Boolean,

    @SerializedName("is_custom_field")
    val hasCustomInput: Boolean,

    @SerializedName("custom_placeholder")
    val inputPlaceholder: String?,

    @SerializedName("header")
    val title: String,

    @SerializedName("button")
    val buttonText: String,

    val items: List<Item>
) {
    /**
     * One item: an id and its text.
     */
    data class Item(
        val id: String,
        val text: String
    )
}
