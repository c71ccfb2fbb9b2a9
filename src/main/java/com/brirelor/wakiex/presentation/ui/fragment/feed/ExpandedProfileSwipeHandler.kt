/*
 * Tells the fragment's presenter that a new card was swiped to; skipped while the presenter is
 * null.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

internal class ExpandedProfileSwipeHandler(
        private val fragment: CarouselFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter?.onSwipedToNewCard()
    }

}
