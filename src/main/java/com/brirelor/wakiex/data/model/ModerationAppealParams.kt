/*
 * Holds the content type, content id and optional appeal text, with no accessors.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.moderation.ModerationContentType

class ModerationAppealParams(
        private val contentType: ModerationContentType,
        private val contentId: String,
        private val text: String?
)
