/*
 * Wraps one FeedSpeed value in a private, non-null field.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.feed.FeedSpeed

class StartFeedParams (
        private val speed: FeedSpeed
)
