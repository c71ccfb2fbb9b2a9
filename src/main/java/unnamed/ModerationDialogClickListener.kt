/*
 * Handles a dialog button press by starting moderation for a card or message, with `kind` choosing
 * the screen and `which` ignored. Kind 0 asks a feed fragment's presenter to show a moderation
 * popup for a TOPIC. Kind 1 works on a carousel: it marks the topic as reported, removes the card
 * locally and may ban the user. Every other kind asks a club chat presenter to show a moderation
 * toast for a CLUB_CHAT_MESSAGE. Each branch casts `fragment` to the type it expects, so a
 * mismatched kind throws ClassCastException, and it does nothing when the presenter is null.
 */
package unnamed

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.BanPeriod

class ModerationDialogClickListener(
    @JvmField val fragment: Fragment,
    @JvmField val cardId: String,
    @JvmField val userId: String,
    @JvmField val data: DeleteAndBanArgs,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.kind) {
            0 -> {
                // Throws ClassCastException if this listener was built with kind 0 for a different
                // fragment type.
                val fragment = this.fragment as AbstractFeedFragment<*, *>
                val presenter = fragment.getMvpDelegate().presenter as BaseClubPresenter<*>?
                if (presenter != null) {
                    presenter.showModerationPopup(
                        DeleteAndBan(
                            ModerationContentType.TOPIC,
                            this.cardId,
                            this.userId,
                            this.data.deleteAndBanOption
                        )
                    )
                }
            }
            1 -> {
                val fragment = this.fragment as CarouselRequestsFragment
                val presenter = fragment.getHelper().presenter as CarouselPresenter2<*>?
                if (presenter != null) {
                    val option = this.data.deleteAndBanOption
                    val manager = presenter.cardsManager as CarouselCardsManager
                    // The report is marked through a subscription; the local removal and ban below
                    // run as soon as `subscribe` returns.
                    SubscriptionHelper.subscribe(
                        manager.topicUseCases.markTopicHasReport.execute(this.cardId, true),
                        CarouselCallback(20),
                        CarouselCallback(22),
                        null,
                        false,
                        false,
                        false,
                        124
                    )
                    val card: Card<*>? = manager.findCardById(this.cardId)
                    if (card != null) {
                        // An index of -1 becomes null, so removal is skipped when the card is no
                        // longer in the list.
                        val index = manager.cards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }
                        if (index != null) {
                            manager.removeCardAt(index, CarouselCardRemovedReason.COMPLAINED, false)
                        }
                    }
                    // The option's ordinal picks the action: 0 means no ban, 1 a one-day ban, 2 a
                    // permanent ban, and 3 a permanent ban with the extra flag set to `true`.
                    when (option.ordinal) {
                        0 -> {}
                        1 -> manager.banUser(this.userId, BanPeriod.DAY, false)
                        2 -> manager.banUser(this.userId, BanPeriod.FOREVER, false)
                        3 -> manager.banUser(this.userId, BanPeriod.FOREVER, true)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1 reaches this branch and must come with a
                // `ClubChatFragment`.
                val fragment = this.fragment as ClubChatFragment
                val presenter = fragment.getMvpDelegate().presenter as ClubChatPresenter?
                if (presenter != null) {
                    (presenter as ClubChatPresenterImpl).showModerationToast(
                        DeleteAndBan(
                            ModerationContentType.CLUB_CHAT_MESSAGE,
                            this.cardId,
                            this.userId,
                            this.data.deleteAndBanOption
                        )
                    )
                }
            }
        }
    }
}
