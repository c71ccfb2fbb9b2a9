/*
 * Pairs FeedStatsText with autoPlay and feedTimeout; only autoPlay is mutable.
 */
package com.brirelor.wakiex.domain.model.feed

data class FeedStats(
        val text: FeedStatsText,
        var autoPlay: Int,
        val feedTimeout: Int
)
