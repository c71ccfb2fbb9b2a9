/*
 * Holds the FeedContentType and contentId of a carousel card together with a
 * CarouselCardRemovedReason, and all three are required.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType

class GetNextCarouselCardParams(
        private val contentType: FeedContentType,
        private val contentId: String,
        private val reason: CarouselCardRemovedReason
)
