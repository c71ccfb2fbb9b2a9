/*
 * Pairs a ModerationContentType with an id string in two private fields that have no accessors.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.moderation.ModerationContentType

class ComplaintToUserParams(
        private val contentType: ModerationContentType,
        private val id: String
)
