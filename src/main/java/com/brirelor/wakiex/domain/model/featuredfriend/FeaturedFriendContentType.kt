/*
 * Lists featured-friend activity kinds; isTimeAvailable is true only for the three creation
 * events.
 */
package com.brirelor.wakiex.domain.model.featuredfriend

enum class FeaturedFriendContentType(val isTimeAvailable: Boolean) {
    TOPIC_CREATED(true),
    TOPIC_BOOSTING(false),
    TOPIC_COMMENT_CREATED(true),
    CLUB_AIR_TALKING(false),
    CLUB_CHAT_MESSAGE_CREATED(true),
    BROWSING_APP(false)
}
