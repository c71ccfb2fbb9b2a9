/*
 * Applies a fragment result to the carousel presenter reached through the fragment's helper. kind
 * picks the result shape: 0 carries a user, a selected gift and a saved gift, and any other value
 * only reports whether the autogift was removed. In both cases nothing happens while no carousel
 * view is attached.
 */
package unnamed

import android.os.Bundle
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.User

class GiftResultHandler(
    val fragment: CarouselRequestsFragment,
    val kind: Int,
) : FragmentResultCallback {
    override fun onResult(bundle: Bundle, s: String?) {
        when (kind) {
            0 -> {
                // RESULT_USER is required and a missing entry fails the !! assertion; both gifts
                // may be absent.
                val user: User = bundle.getParcelable("RESULT_USER")!!
                val selectedGift: Gift? = bundle.getParcelable("RESULT_SELECTED_GIFT")
                val savedGift: Gift? = bundle.getParcelable("RESULT_SAVED_GIFT")
                val carouselPresenter: CarouselPresenter2? = fragment.helper.attachedView as CarouselPresenter2?
                if (carouselPresenter != null) {
                    val m: CarouselPresenter = carouselPresenter.router as CarouselPresenter

                    val list = m.cards
                    // The saved gift replaces the autogift even when null, so a result without
                    // RESULT_SAVED_GIFT clears it.
                    m.autoGift = savedGift
                    m.view?.setAutoGift(savedGift)
                    m.refreshCardViews()
                    // The position is bounds-checked against the card list. With three cards, a
                    // currentPosition of 3 or -1 skips the attach.
                    if (selectedGift != null && m.currentPosition >= 0 && m.currentPosition <= list.lastIndex) {
                        val content = (list[m.currentPosition] as Card).content
                        val topic: Topic? =
                            (content as? Topic)
                        val author: NanoUser? = topic?.author
                        // Attach the gift only when the current card's topic belongs to the returned user
                        if (author?.id == user.id) {
                            m.attachGift(topic, selectedGift)
                        }
                    }
                }
            }
            else -> {
                // A missing flag reads as false and leaves the autogift untouched.
                if (bundle.getBoolean("RESULT_AUTOGIFT_REMOVED", false)) {
                    val carouselPresenter: CarouselPresenter2? = fragment.helper.attachedView as CarouselPresenter2?
                    if (carouselPresenter != null) {
                        val m: CarouselPresenter = carouselPresenter.router as CarouselPresenter
                        m.autoGift = null
                        m.view?.setAutoGift(null)
                        m.refreshCardViews()
                    }
                }
            }
        }
    }
}
