/*
 * Callbacks for a promo card in the carousel: setting up, viewing all of its users, and opening
 * one of its topics.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.topic.Topic

interface FeedCarouselPromoActionsListener {

    fun setupCardClicked(card: Card<CarouselPromoContent>)
    fun viewAllCarouselUsersClicked(card: Card<CarouselPromoContent>)
    /**
     * Passes the promo card together with the specific Topic that was tapped inside it.
     */
    fun topicCardClicked(card: Card<CarouselPromoContent>, topic: Topic)

}
