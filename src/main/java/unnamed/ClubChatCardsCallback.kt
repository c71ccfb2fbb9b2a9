/*
 * Handles three kinds of result for a ClubFeedPresenter, with the mode choosing which. Mode 0
 * merges a fresh list of cards into the feed. Mode 1 settles the new-cards banner. Any other mode
 * checks whether a card is already in the feed. Mode 0 rewrites presenter.cards and tells the
 * ClubFeedFragment view which rows changed, then hides the banner, stores the tab counter, syncs
 * the current card and marks the feed read.
 */
package unnamed

import com.brirelor.wakiex.domain.model.feed.Card

class ClubChatCardsCallback(val presenter: ClubFeedPresenter, val mode: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val presenter = presenter
        return when (mode) {
            0 -> {
                val list = o as List<Card<*>>
                presenter.bannerPending = false
                val matchingIndices = LinkedHashSet<Int>()
                val cards = presenter.cards
                cards.forEachIndexed { index, card ->
                    if (list.firstOrNull { it.id == card.id } != null) {
                        matchingIndices.add(index)
                    }
                }
                if (matchingIndices.isEmpty()) {
                    presenter.subscription?.unsubscribe()
                    cards.clear()
                    cards.addAll(list)
                    presenter.hasNextPage = true
                    (presenter.view as ClubFeedFragment?)?.refreshItems(true)
                } else {
                    // Already present cards are removed before the new ones are put on top
                    for (index in ArrayList(matchingIndices).sortedWith(RemovalOrderComparator.INSTANCE)) {
                        cards.removeAt(index)
                        (presenter.view as ClubFeedFragment?)?.removeItem(index)
                    }
                    cards.addAll(0, list)
                    (presenter.view as ClubFeedFragment?)?.addItemRange(0, list.size, presenter.hasNextPage)
                }
                presenter.setBannerVisible(false)
                // A missing tab counter stores 0.
                presenter.feedAdapterState.tokenType = presenter.tabCounter?.counter ?: 0
                presenter.syncCurrentCard()
                presenter.markFeedAsRead()
                Unit
            }
            1 -> {
                presenter.bannerPending = false
                val counter = presenter.tabCounter
                if (counter != null) {
                    // The banner shows only while the counter is above zero; with no counter its
                    // visibility is left as it was.
                    presenter.setBannerVisible(counter.counter > 0)
                }
                Unit
            }
            else -> {
                val card = o as Card<*>
                // Returns true when a card with the same id is already in the feed; this mode
                // yields a Boolean instead of Unit.
                presenter.cards.indexOfFirst { it.id == card.id } >= 0
            }
        }
    }
}
