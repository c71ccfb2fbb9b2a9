/*
 * Runs one presenter callback, chosen by callbackId, against a CarouselPresenter and its attached
 * CarouselFragment. Ids 0 and 2 set the screen state, 1 opens a subscription pay popup, 3 and 7
 * handle gifts, 5 stores the loaded profile, 6 reports a load error, 4, 8 and 10 show confirmation
 * toasts, 9 applies new topic comment restrictions, and any other id appends a page of cards. Each
 * id reads the argument differently, so an id has to be paired with a matching value.
 */
package unnamed

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import kotlin.jvm.functions.Function1
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment

class TopicCallbackHandler(
    val presenter: CarouselPresenter,
    val callbackId: Int
) : Function1<Any?, Any?> {

    /**
     * The restriction argument is discarded. This constructor always gives callbackId 9, whose
     * branch takes the updated Topic from invoke's argument instead.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(presenter: CarouselPresenter, restriction: TopicCommentRestriction) : this(presenter, 9)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(h: Any?): Any? {
        when (this.callbackId) {
            0 -> {
                presenter.setScreenState(TopicLoadState.ERROR)
            }
            1 -> {
                val cardList = presenter.cardsAll
                // An empty card list only re-enables swiping. With cards but no view, the pending
                // action is applied with false; otherwise the popup is opened.
                if (cardList.isEmpty()) {
                    presenter.swipeEnabled = true
                } else {
                    val view = presenter.view
                    if (view == null) {
                        presenter.applyPendingAction(false)
                    } else {
                        // The HTML popup is used unless the user is in the onboarding-only test group
                        val hasHtmlPayments = presenter.paidFeatures.isHtmlPaymentEnabled() &&
                            !presenter.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)

                        // The first card's content has to be a Topic with a non-null author and
                        // id; the !! operators throw otherwise.
                        val user = (cardList.first().content as Topic).author!!

                        val topicId = (cardList.first().content as Topic).id!!

                        // Nothing is launched when the view has no attached fragment.
                        val fragment = view.attachedView as CarouselFragment?
                        if (fragment != null) {
                            // Both branches send the same popup type, action, extras and request
                            // code; only the activity class differs.
                            if (hasHtmlPayments) {
                                fragment.startActivityForResult(
                                    HtmlSubscriptionPayPopupActivity.createPayPopupIntent(
                                        fragment.requireContext(),
                                        PopupType.CAROUSEL_REVERT,
                                        SubscriptionAction.SUBSCRIBE,
                                        null
                                    )
                                        .putExtra("ARG_USER", user)
                                        .putExtra("ARG_TOPIC_ID", topicId),
                                    45067
                                )
                            } else {
                                fragment.startActivityForResult(
                                    SubscriptionPayPopupActivity.createPayPopupIntent(
                                        fragment.requireContext(),
                                        PopupType.CAROUSEL_REVERT,
                                        SubscriptionAction.SUBSCRIBE,
                                        null
                                    )
                                        .putExtra("ARG_USER", user)
                                        .putExtra("ARG_TOPIC_ID", topicId),
                                    45067
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                // The video card is cleared on both the presenter and the view before
                // updateVideoCard, so the recompute starts with none.
                presenter.setScreenState(TopicLoadState.CONTENT)
                presenter.videoCard = null
                presenter.view?.videoCard = null
                presenter.updateVideoCard()
            }
            3 -> {
                // The gift is kept as pendingShowGift and shown, the next gifts are requested, and
                // the waiting flag is set before the video card is refreshed.
                val gift = h as Gift
                presenter.pendingShowGift = gift
                presenter.view?.showNextGiftPopup(gift)
                presenter.loadNextGifts()
                presenter.isWaitingForRealtimeGift = true
                presenter.updateVideoCard()
            }
            4 -> {
                (presenter.view?.attachedView as CarouselFragment?)?.let {
                    // Toast duration 0 is Toast.LENGTH_SHORT. The toast is skipped when no
                    // fragment is attached, as in ids 8, 9 and 10.
                    Toast.makeText(
                        it.requireContext(),
                        R.string.toast_topic_subscribed,
                        0
                    ).show()
                }
            }
            5 -> {
                // A null profile only sets the error flag and leaves currentUser as it was.
                val profile = h as Profile?
                if (profile == null) {
                    presenter.isUserLoadingError = true
                } else {
                    presenter.currentUser = profile
                }
            }
            6 -> {
                presenter.handleLoadError()
            }
            7 -> {
                presenter.isWaitingForRealtimeGift = true
                presenter.updateVideoCard()
            }
            8 -> {
                (presenter.view?.attachedView as CarouselFragment?)?.let {
                    Toast.makeText(
                        it.requireContext(),
                        R.string.toast_topic_unsubscribed,
                        0
                    ).show()
                }
            }
            9 -> {
                val topic = h as Topic
                // The card is looked up by the topic's id. When it is found, the restriction is
                // copied into the card's own Topic and the view refreshes that card.
                val card = presenter.findCardByTopicId(topic.id)
                if (card != null) {
                    (card.content as Topic?)?.copyCommentRestriction(topic)
                    presenter.view?.onUserCardUpdated(card)
                }
                (presenter.view?.attachedView as CarouselFragment?)?.let {
                    // The toast is shown even when no card matched the topic.
                    Toast.makeText(
                        it.requireContext(),
                        R.string.toast_topic_comment_restrictions_updated,
                        0
                    ).show()
                }
            }
            10 -> {
                (presenter.view?.attachedView as CarouselFragment?)?.let {
                    Toast.makeText(
                        it.requireContext(),
                        R.string.toast_topic_reported,
                        0
                    ).show()
                }
            }
            else -> {
                // Any id above 10 or below 0 lands here, so the argument has to be a list of
                // cards. The cards are appended, loading-more ends, and the content state is set.
                val cardList = h as List<Card<*>>
                presenter.cardsAll.addAll(cardList)
                presenter.view?.onCardsAdded()
                presenter.setLoadingMore(false)
                presenter.setScreenState(TopicLoadState.CONTENT)
                presenter.updateVideoCard()
            }
        }
        return Unit
    }
}
