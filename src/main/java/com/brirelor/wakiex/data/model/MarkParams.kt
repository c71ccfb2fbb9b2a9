/*
 * Names the content by contentId and MarkContentType, and reactionType is nullable, so a mark may
 * carry no reaction.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType

class MarkParams(
    private val contentId: String,
    private val contentType: MarkContentType,
    private val reactionType: ReactionType?
)
