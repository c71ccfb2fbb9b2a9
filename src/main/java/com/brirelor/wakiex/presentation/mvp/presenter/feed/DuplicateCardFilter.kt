/*
 * Predicate that returns true when a card's id is already in the feed data or matches the card the
 * presenter's notification manager is showing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.feed.Card

internal class DuplicateCardFilter internal constructor(
        private val feedData: DoubleFeedPresenter.FeedData
) : (Card<*>) -> Boolean {

    override fun invoke(card: Card<*>): Boolean {
        val isCardExists = feedData.getCardById(card.id) != null
        val isCardInNotificationExists = feedData.presenter.notificationManager
                .cardNotificationId == card.id
        return isCardExists || isCardInNotificationExists
    }

}
