/*
 * Callbacks for a boost card in the carousel: choosing a topic, given as a plain string, or asking
 * for a refresh.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent

interface CarouselBoostCardActionsListener {

    fun topicChosen(card: Card<CarouselBoostContent>, topic: String)
    fun refreshClicked(card: Card<CarouselBoostContent>)

}
