/*
 * A single callback, fired when the done action on a no-need-wait carousel card is clicked.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent

interface CarouselNoNeedWaitCardActionsListener {

    fun noNeedWaitDoneClicked(card: Card<NoNeedWaitContent>)
}
