/*
 * Holds a moderation action on one content item by type and id, plus an optional reason and an
 * optional clarification, all in private fields.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType

class ModerationReactParams(
        private val contentType: ModerationContentType,
        private val contentId: String,
        private val action: ModerationAction,
        private val reason: String?,
        private val clarification: String?
)
