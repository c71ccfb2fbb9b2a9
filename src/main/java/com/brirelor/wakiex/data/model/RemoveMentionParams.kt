/*
 * Holds a content id and its mention content type.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.MentionContentType

class RemoveMentionParams(
        private val contentId: String,
        private val contentType: MentionContentType
)
