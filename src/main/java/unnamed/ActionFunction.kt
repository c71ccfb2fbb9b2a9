/*
 * Runs one of three actions picked by kind, each keyed by index: open a subscribe popup for a
 * carousel card, store a Boolean flag for a club pager position and refresh it, or select a
 * position on a screen controller. The argument must be a Long for kind 0 and for other kinds, and
 * a Boolean for kind 1, or the cast throws. Every path returns Unit.
 */
package unnamed

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import kotlin.Unit

class ActionFunction(val index: Int, val kind: Int, val target: Any?)
    : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = target as CarouselPresenter
                val nextPosition = o as Long
                val cards = presenter.cards

                // An index past the end skips the popup and only re-enables swiping. For example,
                // 3 cards with index 3 gives 3 < 4.
                if (cards.size < index + 1) {
                    presenter.setSwipeEnabled(true)
                } else {
                    val view = presenter.view
                    if (view == null) {
                        presenter.applyPendingAction(false)
                    } else {
                        val shouldSuggestOnboarding = presenter.paidFeatures.hasTemplate()
                                && !presenter.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)

                        view.openCarouselSubscribePopup(
                                (cards[index].content as Topic).author,
                                (cards[index].content as Topic).id,
                                shouldSuggestOnboarding
                        )
                    }
                }
            }
            1 -> {
                val adapter = target as ClubPagerAdapter
                val activated = o as Boolean
                adapter.messageId[index] = activated
                adapter.item.invoke()
            }
            else -> {
                val controller = target as ScreenController
                val i = o as Long
                controller.select(index)
            }
        }
        return Unit
    }
}
