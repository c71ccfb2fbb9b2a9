/*
 * Either handles a tap on a topic from the carousel requests fragment or applies settings on an
 * HTTP/2 reader runnable, depending on which public constructor built it. For a topic, the
 * presenter's router decides by author. Bot authors either need the bot-talk payment or start a
 * bot fetch. Non-bot topics that are not instant calls go through the request limit, the paid talk
 * request, the missions chooser and gift attachment, checked in that order. After a topic tap the
 * fragment's pending permission action is cleared, whether or not a presenter exists.
 */
package unnamed

import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

// One action class serving two callers; mode selects which one was constructed.
class TopicTapAction private constructor(
    private val mode: Int,
    private val target: Any,
    private val flag: Boolean,
    private val payload: Any
) : Function0<Unit> {

    /**
     * The Boolean is passed unchanged as the first argument of applyAndAckSettings.
     */
    constructor(readerRunnable: Http2Connection.ReaderRunnable, clearPrevious: Boolean, settings: Settings) :
        this(1, readerRunnable, clearPrevious, settings)

    constructor(fragment: CarouselRequestsFragment, topic: Topic, flag: Boolean) :
        this(0, fragment, flag, topic)

    override fun invoke() {
        when (mode) {
            0 -> {
                val fragment = target as CarouselRequestsFragment
                val topic = payload as Topic
                // With no presenter, nothing is handled beyond clearing the pending permission
                // action below.
                val presenter = fragment.helper.presenter as CarouselController?
                if (presenter != null) {
                    val router = presenter.router
                    val user = topic.author
                    if (user.isBot) {
                        // When payment is required, opens the in-app pay popup for the bot-talk
                        // price with request code 54312; without a view or host fragment nothing
                        // happens.
                        if (router.paidFeatures.aiBotTalk.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                            val view = router.view
                            if (view != null) {
                                val price = router.paidFeatures.aiBotTalk.price
                                val host = view.fragment
                                if (host != null) {
                                    val context = host.requireContext()
                                    host.startActivityForResult(
                                        InappPayPopupActivity.createIntent(
                                            context,
                                            CoinTopupType.AI_BOT_TALK,
                                            price,
                                            "ai_bot_talk_carousel"
                                        ),
                                        54312
                                    )
                                }
                            }
                        } else if (!router.isRequestInProgress) {
                            // While this flag stays set, further taps on bot topics that need no
                            // payment do nothing; the topic flag and card refresh let the card
                            // show the pending call.
                            router.isRequestInProgress = true
                            topic.aiBotCallRequestInProgress = true

                            val card = router.findTopicCard(topic.id)
                            if (card != null) {
                                router.view?.updateCardView(card)
                            }

                            val observable = router.sessionHelper.fetchBot(topic.author.id)

                            // The fetch result goes to RequestExecutor.execute with two
                            // TopicCallback instances built with modes 1 and 2.
                            RequestExecutor.execute(
                                observable,
                                TopicCallback(router, topic, 1),
                                TopicCallback(router, topic, 2)
                            )
                        }
                    } else if (topic.presetTopic?.type != PresetTopicType.INSTANT_CALL) {
                        // The limit dialog is shown only when flag is false and no auto gift is
                        // set; otherwise the checks fall through to the paid talk request.
                        if (router.paidFeatures.limitedTalkRequests.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                            !flag &&
                            router.autoGift == null
                        ) {
                            router.view?.showRequestLimitDialog(topic.author, null)
                        } else if (router.paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                            router.pendingChange = TalkRequestType.TALK_REQUEST
                            val view = router.view
                            if (view != null) {
                                var isPaidTemplateEnabled = router.paidFeatures.hasTemplate()
                                // Users in the HTML_POS_ONBOARDING_ONLY test group never get the
                                // paid template option, even when a template exists.
                                if (isPaidTemplateEnabled && router.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)) {
                                    isPaidTemplateEnabled = false
                                }
                                view.openTalkRequestSubscribePopup(topic.author, topic.id, isPaidTemplateEnabled)
                            }
                        } else if (flag) {
                            val view = router.view
                            if (view != null) {
                                val host = view.fragment
                                if (host != null) {
                                    MissionsChooserDialog.show(host.parentFragmentManager, topic.author)
                                }
                            }
                        } else {
                            // The auto gift is passed only while the gift-request feature is not
                            // DISABLED; otherwise null is passed.
                            router.attachGift(
                                topic,
                                if (router.paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) router.autoGift else null
                            )
                        }
                    }
                }
                fragment.pendingPermissionAction = null
            }
            else -> (target as Http2Connection.ReaderRunnable).applyAndAckSettings(flag, payload as Settings)
        }
    }
}
