/*
 * Contract for a carousel card view. It is initialised with a profile, given a listener, bound to
 * a card, updated afterwards through onCardUpdated, and scaled by an edge and a fraction.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener

interface ICarouselItemView {

    fun init(profile: Profile)
    fun setActionsListener(actionsListener: CarouselActionsListener?)
    fun bindCard(card: Card<*>, cardsCount: Int, isOwnCard: Boolean, isHosting: Boolean, selectedGift: Gift?, giftRequestText: String?)
    /**
     * The scale value is a fraction, with 1 meaning full size, as BaseCarouselItemView interprets
     * it.
     */
    fun changeScale(edge: ScaleEdge, scale: Float)
    fun onCardUpdated(isHosting: Boolean, selectedGift: Gift?, giftRequestText: String?)

    /**
     * The side the view shrinks away from; for right-to-left layouts the meaning is mirrored.
     */
    enum class ScaleEdge {
        START, END
    }
}
