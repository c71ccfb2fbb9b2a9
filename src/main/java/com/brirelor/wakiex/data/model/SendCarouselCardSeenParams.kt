/*
 * Holds the content type and id of a seen carousel card, the queue size and whether it was
 * previous.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.feed.FeedContentType

class SendCarouselCardSeenParams(
        private val contentType: FeedContentType,
        private val contentId: String,
        private val queueSize: Int,
        private val isPrevious: Boolean
)
