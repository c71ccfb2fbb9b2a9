/*
 * Maps any card to the string form of its position, as one shared object because it holds no
 * state.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card

import kotlin.jvm.internal.Lambda

internal object CardPositionLabel : Lambda<CharSequence>(1), (Card<*>) -> CharSequence {

    override fun invoke(card: Card<*>): CharSequence {
        return card.position.toString()
    }

}
