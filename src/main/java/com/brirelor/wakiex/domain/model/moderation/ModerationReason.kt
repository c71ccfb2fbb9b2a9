/*
 * Describes one moderation reason; in JSON, key arrives as reason.
 */
package com.brirelor.wakiex.domain.model.moderation

import com.google.gson.annotations.SerializedName

data class ModerationReason (
    @SerializedName("reason")
    val key: String,
    val text: String,
    val isNeedClarify: Boolean
)
