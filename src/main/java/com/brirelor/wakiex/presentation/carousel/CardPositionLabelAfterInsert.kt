/*
 * Maps a card to the text of its position, the same mapping as CardPositionLabel, kept as a
 * separate stateless singleton.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card

import kotlin.jvm.internal.Lambda

internal object CardPositionLabelAfterInsert : Lambda<CharSequence>(1), (Card<*>) -> CharSequence {

    override fun invoke(card: Card<*>): CharSequence {
        return card.position.toString()
    }

}
