/*
 * A single callback for closing a tutor card, which is identified only by its id string.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

interface CarouselTutorActionsListener {

    fun onTutorCloseClick(cardId: String)
}
