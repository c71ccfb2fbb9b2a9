/*
 * Gathers nine callback interfaces into one contract for whatever handles feed cards. They cover
 * topics, moderation, gifts, clubs, questions and promos.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

/**
 * FeedTopicActionsListener and FeedGiftActionsListener both declare onUserClick(User), so one
 * override serves both. SimpleTopicActionsListener's methods have default bodies.
 */
interface FeedCardActionsListener :
        OthersTopicActionsListener,
        FeedOwnTopicActionsListener,
        SimpleTopicActionsListener,
        FeedTopicActionsListener,
        FeedTopicModerActionsListener,
        SystemQuestionActionsListener,
        FeedGiftActionsListener,
        ClubTopicActionsListener,
        FeedCarouselPromoActionsListener {
}
