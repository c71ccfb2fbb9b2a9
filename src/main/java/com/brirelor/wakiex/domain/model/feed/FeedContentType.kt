package com.brirelor.wakiex.domain.model.feed

/**
 * Lists the kinds of content a feed item can hold.
 */
enum class FeedContentType {
    TOPIC,
    SYSTEM_QUESTION,

    GIFT_GOT,
    GIFT_WISH,

    CAROUSEL_BOOST,
    HINT_NO_NEED_WAIT,

    CAROUSEL_PROMO,
    CLUB_AIRS_PROMO,
    FEED_STATS
}
