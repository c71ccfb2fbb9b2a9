/*
 * Holds one content item flagged for moderation: its id and type, whether it can be appealed, a
 * URL and appeal text.
 */
package com.brirelor.wakiex.domain.model.activity

import com.brirelor.wakiex.domain.model.moderation.ModerationContentType

data class ActivityContentViolation(
        val contentId: String,
        val contentType: ModerationContentType,
        val isCanAppeal: Boolean,
        val url: String,
        val appealText: String)
