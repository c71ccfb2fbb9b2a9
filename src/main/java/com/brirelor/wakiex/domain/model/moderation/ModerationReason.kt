package com.brirelor.wakiex.domain.model.moderation

import unnamed.kq5

/**
 * All three fields are required and non-null, and none has a default.
 */
data class ModerationReason (
    @kq5("reason")
    val key: String,
    val text: String,
    val isNeedClarify: Boolean
)
