/*
 * Holds three non-null strings, header, body and footer, for FeedStats.
 */
package com.brirelor.wakiex.domain.model.feed

data class FeedStatsText(
        val header: String,
        val body: String,
        val footer: String
)
