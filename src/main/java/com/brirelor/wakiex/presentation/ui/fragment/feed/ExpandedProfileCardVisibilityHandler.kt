/*
 * Forwards a visibility flag to CarouselFragment.hideExpandedProfileCard, together with the
 * expanded profile view's card.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

internal class ExpandedProfileCardVisibilityHandler(
        private val fragment: CarouselFragment
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        fragment.hideExpandedProfileCard(fragment.expandedProfileView.card, isVisible)
    }

}
