/*
 * Runs a swipeable card carousel: it loads cards through use cases, keeps them in one ordered list
 * with a current index, and pushes every change to one attached Carousel.Listener that draws them.
 * start initializes on first use. Most methods read lateinit fields (paid features, takeoff
 * status, profile) that initialize subscribes to, and deinit resets everything to Uninitialized.
 * Removals and insertions caused by swipes, complaints, moderation and backend events are queued,
 * and they are applied only while the carousel is not scrolling, so the list index and the view
 * stay in step. Paywalled swipes and talk requests block touches and show a purchase popup, either
 * after a short timer or at the next paid-features update after the server answers
 * payment_required. Talk requests, optionally with a gift, change the card at once and are rolled
 * back if the request fails.
 */
package com.brirelor.wakiex.presentation.carousel

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Vibrator

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetBoostingTopicForUserUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicAllowEdit
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * Each use case is a single stateful field. init sets its arguments, and executeBy or unsubscribe
 * runs or cancels it. Overlapping calls of the same action therefore share one use case object.
 */
class CarouselImpl(
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val getCarouselCardsUseCase: GetCarouselCardsUseCase,
    private val getNextCarouselCardUseCase: GetNextCarouselCardUseCase,
    private val removeTopicUseCase: RemoveTopicUseCase,
    private val removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
    private val subscribeToTopicUseCase: SubscribeToTopicUseCase,
    private val unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
    private val complaintToTopicUseCase: ComplaintToTopicUseCase,
    private val banUserUseCase: BanUserUseCase,
    private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
    private val moderationReactUseCase: ModerationReactUseCase,
    private val nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
    private val unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
    private val stopFeaturingContentUseCase: StopFeaturingContentUseCase,
    private val updateTopicUseCase: UpdateTopicUseCase,
    private val sendGiverRequestUseCase: SendGiverRequestUseCase,
    private val cancelGiverRequestUseCase: CancelGiverRequestUseCase,
    private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
    private val getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
    private val getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
    private val getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
    private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
    private val getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
    private val getCarouselCardsCreatedEventsUseCase: GetCarouselCardsCreatedEventsUseCase,
    private val getCarouselCardRemovedEventsUseCase: GetCarouselCardRemovedEventsUseCase,
    private val startTalkByTopicUseCase: StartTalkByTopicUseCase,
    private val createTopicFromPresetOneUseCase: CreateTopicFromPresetOneUseCase,
    private val getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
    private val sendCarouselCardSeenUseCase: SendCarouselCardSeenUseCase,
    private val muteUserUseCase: MuteUserUseCase,
    private val complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
    private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
    private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
    private val getBoostingTopicForUserUseCase: GetBoostingTopicForUserUseCase,
    private val chooseCarouselBoostTopicUseCase: ChooseCarouselBoostTopicUseCase,
    private val getCarouselBoostCardUseCase: GetCarouselBoostCardUseCase,
    private val complaintToUserUseCase: ComplaintToUserUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val attachGiftToTalkRequestUseCase: AttachGiftToTalkRequestUseCase,
    private val getTalkRequestAutogiftUseCase: GetTalkRequestAutogiftUseCase,
    private val getShowTalkRequestPromoEventsUseCase: GetShowTalkRequestPromoEventsUseCase,

    private val gson: Gson,
    private val appPreferences: AppPreferences,
    private val clipboardManager: ClipboardManager,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val talkRequestsManager: ITalkRequestNotificationManager,
    private val vibrator: Vibrator

): Carousel {

    // listener
    var listener: Carousel.Listener? = null

    // state
    private var currentState: Carousel.State = Carousel.State.Uninitialized

    // Ordered cards of the carousel, with index 0 at the front. Outside
    // tryToApplyDeferredCardActions, the list only changes by the append in loadCarouselCards and
    // the full clears in deinit and resetCarousel.
    private val carouselCards = ArrayList<Card<*>>()
    private var carouselCurrentPosition = 0 // index of the current selected card

    // Holds the in-flight replacement-card requests so resetCarousel can cancel them together. It
    // is a var because an RxJava CompositeSubscription that has been unsubscribed at once
    // unsubscribes anything added to it later, so a fresh one must be swapped in.
    private var nextCarouselCardLoadingSubscriptions = CompositeSubscription()

    // User whose card should be brought to the current position. start sets it, and loadUserCard
    // clears it when its request finishes, whether a card was found or the request failed.
    private var targetUserId: String? = null

    // Assigned only in onPaidFeaturesUpdated. start, carouselPositionChanged and most action
    // handlers read it directly, so they need at least one paid-features value to have arrived.
    private lateinit var paidFeatures: PaidFeatures

    // Subscription to the paid-features stream, created in initialize and dropped in deinit.
    private var paidFeaturesSubscription: Subscription? = null

    // Set from the cached status in initialize and from the update stream. It is only read for A/B
    // group checks that pick the popup variant or enable swipe-to-expand.
    private lateinit var takeoffStatus: TakeoffStatus

    // Default gift for new talk requests, taken from the autogift use case or from the gift
    // chooser. It is used only while gift requests are not DISABLED.
    private var savedGift: Gift? = null
    // Topic whose card shows the gift promo. While that topic's request has no gift,
    // sendRequestClicked opens the gift chooser instead of the cancel dialog.
    private var showGiftPromoTopicId: String? = null
    // Armed by onShowTalkRequestPromoEvent and consumed by the next request sent without a gift,
    // which then becomes showGiftPromoTopicId.
    private var showGiftPromoOnNextRequest: Boolean = false

    // last visible position of the carousel
    private var lastPosition = 0
    // Entity id of the last card reported as seen. sendCardSeen skips a card with the same id, so
    // staying on one card does not report it again.
    private var lastSendSeenCarouselEntityId: String? = null
    // One-shot 500 ms timer that shows a revert or swipe pay popup. loadCarouselCards and
    // loadUserCard cancel it.
    private var payPopupSubscription: Subscription? = null
    // Popup currently shown, or null. payPopupClosed uses it to decide how to restore the
    // position, and a deferred popup is shown only while it is null.
    private var currentPayPopup: TopicActionSubscriptionPopupType? = null

    // Size data from the last expand click. expandProfileCard does nothing until this is set.
    private var carouselCardDimensions: CarouselCardDimensions? = null

    // Local profile. Its isBoosted flag controls the boost-card swipe block, and
    // params.carouselQueueSize caps the list length.
    private lateinit var profile: Profile
    // Set when the local profile comes back null. initialize resets it and returns early, so
    // nothing is subscribed and the state stays Uninitialized.
    private var profileInvalid = false

    // Shows the short request hint only once per initialize–deinit cycle. It applies once the full
    // tutor has been closed.
    private var tutorHintWasShown = false

    // Removals waiting for the carousel to stop scrolling, each stored as (index at request time,
    // reason). Indices are not shifted as earlier entries are applied; instead
    // tryToApplyDeferredCardActions sorts them in descending order.
    private val cardPositionsToRemove = mutableListOf<Pair<Int, CardRemovedReason>>()
    // New cards waiting to be inserted, in arrival order. Their place is computed only when they
    // are applied.
    private val cardsToInsert = mutableListOf<Card<*>>()
    // Ids of cards that currently carry the tutor overlay. The revert paywall is skipped while the
    // front card is one of them.
    private val tutorCardIds = mutableSetOf<String>()

    // 0 means the carousel is not scrolling
    private var carouselScrollState = 0
    private var startingInstantCallIsInProgress = false

    // Set when the user swipes from inside a card under the CAROUSEL_ALLOW_OPEN_SWIPE group. The
    // next card is expanded when scrolling stops, unless that card is not a topic or a swipe
    // paywall applies.
    private var shouldExpandNextCard = false

    // Popup to show at the next paid-features update. It is recorded when a card or talk request
    // fails with payment_required.
    private var deferredPayPopup: DeferredPopup? = null

    // Last value sent to setCarouselSwipesEnabled. start sends it again so a newly attached
    // listener matches.
    private var carouselTouchesEnabled = true

    /**********************************************************************************************/

    override fun start(listener: Carousel.Listener, targetUserId: String?) {
        // The listener is replaced, not added, so only one view gets callbacks at a time.
        this.listener = listener
        this.targetUserId = targetUserId

        // initialize subscribes the sources that fill profile, takeoffStatus and paidFeatures,
        // which the next lines read. If initialize returns early on a null profile, the state
        // stays Uninitialized and the when below throws.
        if (currentState == Carousel.State.Uninitialized) initialize()
        // Replays the cards, tutor ids, last position, touch state, paid-feature flags and gift
        // state, so a re-attached view shows the current state without reloading.
        this.listener?.startCarousel(carouselCards, tutorCardIds, lastPosition)
        this.listener?.setCarouselSwipesEnabled(carouselTouchesEnabled)
        this.listener?.setGiftRequestsEnabled(paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED)
        this.listener?.setCanSwipeTopicsBack(paidFeatures.carouselRevert.status != PaidFeatureStatus.DISABLED)
        this.listener?.giftRequestSavedGiftChanged(savedGift)
        this.listener?.giftRequestPromoTopicIdChanged(showGiftPromoTopicId)

        // Resumes whatever was interrupted. A full load in progress is cancelled and started
        // again, and a target user card is loaded whenever a targetUserId was passed.
        when (currentState) {
            Carousel.State.Uninitialized -> { throw IllegalStateException() }
            Carousel.State.LoadingCards -> {
                getCarouselCardsUseCase.unsubscribe()
                getBoostingTopicForUserUseCase.unsubscribe()
                loadCarouselCards()
            }
            Carousel.State.LoadingUserCard -> {
                targetUserId?.let {
                    getBoostingTopicForUserUseCase.unsubscribe()
                    loadUserCard()
                }
            }
            Carousel.State.Error -> {
                // In Error, a target user causes a full reload rather than a single-card load.
                // Without a target, the error view stays until retryLoadCards.
                targetUserId?.let { loadCarouselCards() }
            }
            Carousel.State.Cards -> {
                targetUserId?.let {
                    getBoostingTopicForUserUseCase.unsubscribe()
                    loadUserCard()
                }
            }
        }

        // Sends the current state even when it did not change, so the new listener picks the right
        // view.
        showActualContentView()

        disableFrontSwipeIfNeeded()

        // Reports the current card as seen. This does nothing unless the state is Cards and a
        // listener is attached.
        sendCardSeen()

        removeRequestsInTalkRequestsManager()
    }

    // Detaches only when the stopping listener is the attached one. A late stop from an old view
    // after a new start therefore leaves the new view attached.
    override fun stop(listener: Carousel.Listener) {
        listener.stopCarousel()

        removeRequestsInTalkRequestsManager()

        if (this.listener == listener) this.listener = null
    }

    // Dismissal counts as declining the purchase: touches come back and a revert or swipe move is
    // undone.
    override fun dismissing() {
        payPopupClosed(false)
    }

    // Lifecycle
    override fun initialize() {
        // Repeated calls are ignored until deinit has returned the state to Uninitialized.
        if (currentState != Carousel.State.Uninitialized) return

        // The profile is read first because profileInvalid is checked right after this call. With
        // a null profile nothing else gets subscribed.
        getLocalProfile()
        if (profileInvalid) {
            profileInvalid = false
            return
        }

        // Reads the cached takeoff status once; subscribeToTakeoff then keeps it current.
        getLocalTakeoffStatusUseCase.executeBy(onNext = this::onTakeoffStatusUpdated)

        subscribeToTakeoff()

        paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe {
            onPaidFeaturesUpdated(it)
        }

        // Errors are ignored and leave savedGift null. On success every card is redrawn, since a
        // card may show the saved gift.
        getTalkRequestAutogiftUseCase.executeBy(
                onNext = {
                    savedGift = it
                    listener?.giftRequestSavedGiftChanged(savedGift)
                    updateAllCards()
                },
                onError = {})

        // Events are subscribed before the load starts. Cards-created events are still dropped
        // while the state is LoadingCards.
        subscribeToEvents()

        // Also moves the state from Uninitialized to LoadingCards.
        loadCarouselCards()
    }

    // Cancels the event streams and the card loads, empties the lists, and tells the listener the
    // set changed before dropping it. The state ends as Uninitialized, so the next start
    // initializes again.
    override fun deinit() {
        if (currentState == Carousel.State.Uninitialized) return

        unsubscribeFromEvents()
        paidFeaturesSubscription?.unsubscribe()
        paidFeaturesSubscription = null
        getCarouselCardsUseCase.unsubscribe()
        getBoostingTopicForUserUseCase.unsubscribe()

        cardsToInsert.clear()
        cardPositionsToRemove.clear()
        carouselCards.clear()
        carouselCurrentPosition = 0
        listener?.carouselCardSetChanged()
        tutorCardIds.clear()

        startingInstantCallIsInProgress = false
        carouselTouchesEnabled = true
        targetUserId = null

        tutorHintWasShown = false
        shouldExpandNextCard = false

        savedGift = null
        showGiftPromoOnNextRequest = false
        showGiftPromoTopicId = null

        currentPayPopup = null
        deferredPayPopup = null

        listener = null
        changeState(Carousel.State.Uninitialized)
    }

    // UI events
    override fun retryLoadCards() {
        // Reloads without clearing carouselCards, so the loaded cards are appended to what the
        // list already holds.
        loadCarouselCards()
    }

    // Closing the tutor is stored in preferences, so later requests stop adding tutor overlays and
    // hint cards. The carousel then moves one card past lastPosition.
    override fun onTutorCloseClick(cardId: String) {
        listener?.clearTutorCards()
        appPreferences.setCarouselTutorWasClosed()
        scrollCarouselToNextCard()
    }

    // Runs for every new selected position, while lastPosition still holds the previous one. In
    // order, it reports the card as seen, requests a replacement for a card left behind, sends
    // swipe analytics, and then either shows a paywall or trims the front of the list.
    override fun carouselPositionChanged(position: Int) {
        carouselCurrentPosition = position
        // Back on the front card. With gift requests enabled, the card is reported again with
        // clearOthers. Otherwise its id is only recorded, so the following sendCardSeen calls skip
        // it. The list must not be empty here.
        if (position == 0 && lastPosition != 0) {
            if (paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
                sendCardSeen(true)
            } else {
                lastSendSeenCarouselEntityId = (carouselCards.first().content as Entity).id
            }
        } else {
            sendCardSeen()
        }

        // Moving forward asks the server to replace the card just left, with reason SWIPED.
        // Example: lastPosition 1 and position 2 request a replacement for carouselCards[1].
        if (position > 0 && lastPosition < position && lastPosition >= 0) loadNextCarouselCard(carouselCards[lastPosition], CarouselCardRemovedReason.SWIPED)

        // Expansion stays armed only when the card reached is a topic and swiping is not
        // paywalled.
        if (shouldExpandNextCard) {
            if (carouselCards[position].contentType == FeedContentType.TOPIC) {
                if (paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED) shouldExpandNextCard = false
            } else {
                shouldExpandNextCard = false
            }
        }

        // Only a topic card that was left is logged. The state is "expanded" only for a forward
        // move while the next card is set to expand.
        if (lastPosition != position) {
            val lastIndex = carouselCards.lastIndex
            if (lastPosition in 0..lastIndex && carouselCards[lastPosition].contentType == FeedContentType.TOPIC) {
                sendCarouselAnalytics("swipe_card", mapOf(
                    "user_id" to (carouselCards[lastPosition].content as Topic).author!!.id,
                    "state" to if (position > lastPosition && shouldExpandNextCard) "expanded" else "collapsed"
                ))
            }
        }

        when {
            // Swiping back to the front while revert is paywalled blocks touches and shows the
            // revert popup after 500 ms. Instant-call presets and tutor cards are exempt.
            // lastPosition becomes 0 here, and payPopupClosed moves it back to 1 if the purchase
            // is declined.
            position == 0 && lastPosition != 0 && paidFeatures.carouselRevert.status == PaidFeatureStatus.PAYMENT_REQUIRED && carouselCards.first().contentType == FeedContentType.TOPIC && (carouselCards.first().content as Topic).presetTopic?.type != PresetTopicType.INSTANT_CALL && tutorCardIds.contains(carouselCards.first().id).not() -> {
                changeCarouselTouchesEnabled(false)

                currentPayPopup = TopicActionSubscriptionPopupType.CAROUSEL_REVERT
                payPopupSubscription = Observable.interval(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Conditions are checked again when the timer fires. If the cards were
                            // cleared meanwhile, touches are simply restored; with no listener,
                            // the popup counts as declined.
                            when {
                                carouselCards.isEmpty() -> {
                                    changeCarouselTouchesEnabled(true)
                                }
                                listener == null -> {
                                    payPopupClosed(false)
                                }
                                else -> {
                                    listener?.showCarouselRevertPopup(paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), (carouselCards.first().content as Topic).author!!, (carouselCards.first().content as Topic).id)
                                }
                            }
                        }

                lastPosition = position
            }
            // Swiping forward onto a topic while swiping is paywalled blocks touches and shows the
            // swipe popup for the card reached. Declining steps back one card in payPopupClosed.
            // Instant-call presets are exempt.
            position > 0 && position > lastPosition && paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED && carouselCards[position].contentType == FeedContentType.TOPIC && (carouselCards[position].content as Topic).presetTopic?.type != PresetTopicType.INSTANT_CALL -> {
                changeCarouselTouchesEnabled(false)

                currentPayPopup = TopicActionSubscriptionPopupType.CAROUSEL_SWIPE
                payPopupSubscription = Observable.interval(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            when {
                                // The card at position may have gone during the 500 ms; touches
                                // are then just restored.
                                carouselCards.size < position + 1 -> {
                                    changeCarouselTouchesEnabled(true)
                                }
                                listener == null -> {
                                    payPopupClosed(false)
                                }
                                else -> {
                                    listener?.showCarouselSwipePopup(paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), carouselCards[position].let { (it.content as Topic).author!! }, (carouselCards[position].content as Topic).id)
                                }
                            }
                        }
                lastPosition = position
            }
            // Trims cards that have fallen behind. The trigger is 2 when revert is available,
            // which keeps one card behind, and 1 otherwise. Example: trigger 2 and position 3
            // remove 3 - 2 + 1 = 2 front cards and set lastPosition to 1, where the current card
            // ends up. These removals use SWIPED, so they request no further replacement.
            position >= getPositionToTriggerRemove() -> {
                repeat(position - getPositionToTriggerRemove() + 1) {
                    if (carouselCards.isNotEmpty()) removeCarouselCard(0, CarouselCardRemovedReason.SWIPED)
                }
                lastPosition = getPositionToTriggerRemove() - 1
            }
            else -> {
                lastPosition = position
            }
        }

        // Clears the front-swipe error text unless the current card is a boost card that blocks
        // swiping for a non-boosted profile. Only disableFrontSwipeIfNeeded sets that text.
        val lastIndex = carouselCards.lastIndex
        if (carouselCurrentPosition >= 0 && carouselCurrentPosition <= lastIndex) {
            carouselCards[carouselCurrentPosition].let {
                if (it.contentType == FeedContentType.CAROUSEL_BOOST && (it.content as CarouselBoostContent).cannotSwipeText != null && profile.isBoosted.not()) {
                    return
                }
            }
            listener?.setCarouselFrontSwipeErrorText(null)
        }

    }

    // Arms expansion of the next card only under the CAROUSEL_ALLOW_OPEN_SWIPE group. The
    // expansion itself happens when scrolling stops.
    override fun onSwipedToNewCard() {
        if (takeoffStatus.containsAbGroup(AbTestGroup.CAROUSEL_ALLOW_OPEN_SWIPE)) shouldExpandNextCard = true
        listener?.swipeNextCard()
    }

    // Undoes the blocked move when the purchase is declined. For revert, opening the purchase
    // keeps the user on the front card and reports it again; the stored id is cleared first so the
    // dedupe in sendCardSeen does not skip it. Declining revert returns to index 1, the card the
    // user came back from. Declining a forward swipe steps back one, for example from 3 to 2.
    override fun payPopupClosed(isOpenPurchase: Boolean) {
        when (currentPayPopup) {
            TopicActionSubscriptionPopupType.CAROUSEL_REVERT -> {
                changeCarouselTouchesEnabled(true)
                if (isOpenPurchase) {
                    lastSendSeenCarouselEntityId = null
                    sendCardSeen(true)
                } else {
                    lastPosition = 1
                    carouselCurrentPosition = 1
                    listener?.scrollCarouselToPosition(1)
                }
            }
            TopicActionSubscriptionPopupType.CAROUSEL_SWIPE -> {
                changeCarouselTouchesEnabled(true)
                if (isOpenPurchase.not()) {
                    lastPosition--
                    carouselCurrentPosition = lastPosition
                    listener?.scrollCarouselToPosition(lastPosition)
                }
            }
            else -> {}
        }
        // A TALK_REQUEST popup falls through to this reset without any position change.
        currentPayPopup = null
    }

    // Queued removals and inserts are applied as soon as the state returns to 0, meaning not
    // scrolling. Expanding the next card also waits for the scroll to end and assumes
    // carouselCurrentPosition is a valid index.
    override fun carouselScrollStateChanged(state: Int) {
        carouselScrollState = state

        tryToApplyDeferredCardActions()
        disableFrontSwipeIfNeeded()

        if (shouldExpandNextCard && carouselScrollState == 0 && carouselCards[carouselCurrentPosition].contentType == FeedContentType.TOPIC) {
            shouldExpandNextCard = false
            expandProfileCard(carouselCards[carouselCurrentPosition] as Card<Topic>, false)
        }
    }

    // Ignores a repeat choice of the checked topic and any choice while the card is loading or
    // choosing.
    override fun topicChosen(card: Card<CarouselBoostContent>, topicId: String) {

        if (card.content?.checkedId == topicId || card.content?.isLoading == true || card.content?.isChoosing == true) return
        card.content?.isChoosing = true

        // The card is marked checked and the carousel moves on after a delay, before the server
        // answers. The callbacks only clear isChoosing and fill waitText on success.
        chooseCarouselBoostTopicUseCase.init(topicId, null, true)
        chooseCarouselBoostTopicUseCase.executeBy({
            card.content?.isChoosing = false
            card.content?.waitText = it.waitingText
            listener?.carouselCardChanged(card)
        }, {
            card.content?.isChoosing = false
            listener?.carouselCardChanged(card)
        })

        card.content?.checkedId = topicId
        listener?.carouselCardChanged(card)
        listener?.swipeNextCardDelayed()
    }

    // isLoading also blocks topic choices until the request ends. Both callbacks only clear the
    // flag and redraw; the result value is not used here.
    override fun refreshClicked(card: Card<CarouselBoostContent>) {
        if (card.content?.isLoading == true || card.content?.isChoosing == true) return

        card.content?.isLoading = true
        listener?.carouselCardChanged(card)

        getCarouselBoostCardUseCase.executeBy({
            card.content?.isLoading = false
            listener?.carouselCardChanged(card)
        }, {
            card.content?.isLoading = false
            listener?.carouselCardChanged(card)
        })
    }

    override fun noNeedWaitDoneClicked(card: Card<NoNeedWaitContent>) {
        scrollCarouselToNextCard()
    }

    override fun onRemoveMentionClick(topic: Topic) {

    }

    override fun onMakeGiftClick(giftWish: GiftWish) {

    }

    override fun onNewTopicReaction(topic: Topic, reactionType: ReactionType?) {

    }

    override fun onWishClick(giftGot: GiftGot) {

    }

    override fun onRocketClick(topic: Topic) {

    }

    override fun onRocketPromoHintPreviewClick(topic: Topic, rocketBackground: RocketBackground, rocketTopicBackgroundSetId: Int) {

    }

    override fun onUserBoostingHintCloseClick(topic: Topic) {

    }

    override fun onRocketPromoHintCloseClick(topic: Topic) {

    }

    override fun onPollOptionClick(topic: Topic, optionId: Int) {

    }

    override fun onRemoveAuthorFromClubClick(topic: Topic) {

    }

    override fun onAnswerClick(question: SystemQuestion, value: String) {

    }

    override fun onContextMenuOpened(topicId: String) {

    }

    // Acts only when the clicked card is the current one and at least one card follows it.
    override fun onExpandClick(card: Card<*>, dimensions: CarouselCardDimensions) {
        if (carouselCards.lastIndex <= carouselCurrentPosition || carouselCards[carouselCurrentPosition].id != card.id) return

        this.carouselCardDimensions = dimensions
        expandProfileCard(card as Card<Topic>, true)
    }

    // Needs carouselCardDimensions from an earlier onExpandClick. The automatic expansion after a
    // swipe passes false, so only clicks log expand_card.
    private fun expandProfileCard(card: Card<Topic>, sendAnalytics: Boolean) {
        carouselCardDimensions?.let {
            if (sendAnalytics) sendCarouselAnalytics("expand_card", mapOf("user_id" to (card.content as Topic).author!!.id))
            listener?.showExpandedProfileCard(card, it)
        }
    }

    // Counts from lastPosition, not carouselCurrentPosition, and does nothing on the last card.
    private fun scrollCarouselToNextCard() {
        if (lastPosition + 1 in 0..carouselCards.lastIndex) {
            listener?.scrollCarouselToPosition(lastPosition + 1)
        }
    }

    override fun profileCardCollapsed(card: Card<Topic>, isLongClick: Boolean) {
        // Long-click collapses are not logged.
        if (isLongClick.not()) sendCarouselAnalytics("collapse_card", mapOf("user_id" to (card.content as Topic).author!!.id))
    }

    override fun chooseGiftForRequestClicked(topic: Topic) {
        listener?.checkMicPermissions(topic, true)
    }

    // If a request already exists, the promo topic without a gift goes to the gift chooser, and
    // any other case offers cancelling. With no request yet, the permission check runs without the
    // chooser.
    override fun sendRequestClicked(topic: Topic) {
        if (topic.userTopic?.isGiverWantsCall == true) {
            if (topic.userTopic?.gift == null && topic.id == showGiftPromoTopicId && paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
                listener?.checkMicPermissions(topic, true)
            } else {
                listener?.showCancelTopicCallRequestDialog(topic)
            }
        } else {
            listener?.checkMicPermissions(topic, false)
        }
    }

    // Instant-call preset topics are ignored here. A paywalled talk request shows its popup.
    // Otherwise the gift chooser opens, or the call is requested with savedGift when gift requests
    // are not DISABLED.
    override fun onPermissionsGranted(topic: Topic, openGiftChooser: Boolean) {
        if (topic.presetTopic?.type == PresetTopicType.INSTANT_CALL) {
            return
        }

        if (paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            currentPayPopup = TopicActionSubscriptionPopupType.TALK_REQUEST

            listener?.showTalkRequestPopup(paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), topic.author!!, topic.id)
        } else {
            if (openGiftChooser) {
                listener?.openGiftChooserForRequest(topic.author!!)
            } else {
                requestTopicCall(topic, savedGift.takeIf { paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED })
            }
        }
    }

    override fun topicCardClicked(card: Card<CarouselPromoContent>, topic: Topic) {

    }

    override fun setupCardClicked(card: Card<CarouselPromoContent>) {

    }

    override fun viewAllCarouselUsersClicked(card: Card<CarouselPromoContent>) {

    }

    // Clears the request on the card at once. The previous gift is kept in a local, so a failed
    // cancel restores both the flag and the gift, but only while the card is still in the
    // carousel.
    override fun cancelTopicCallRequest(topic: Topic) {
        val card = getCardByTopicId(topic.id) ?: return

        val savedGift = topic.userTopic?.gift

        topic.userTopic?.isGiverWantsCall = false
        topic.userTopic?.gift = null
        listener?.carouselCardChanged(card)

        cancelGiverRequestUseCase.init(topic.id)
        cancelGiverRequestUseCase.executeBy({
            // do nothing
        }, {
            getCardByTopicId(topic.id)?.let {
                topic.userTopic?.isGiverWantsCall = true
                topic.userTopic?.gift = savedGift
                listener?.carouselCardChanged(it)
            }
        })
    }

    // savedGift is always replaced, possibly with null, and every card is redrawn. A call is
    // requested only when a gift was chosen and the current card is still a topic by the user the
    // chooser was opened for.
    override fun giftChooserResultReceived(user: User, gift: Gift?, savedGift: Gift?) {
        this.savedGift = savedGift
        listener?.giftRequestSavedGiftChanged(savedGift)
        updateAllCards()
        if (gift == null || carouselCurrentPosition < 0 || carouselCurrentPosition > carouselCards.lastIndex || (carouselCards[carouselCurrentPosition].content as? Topic)?.author?.id != user.id) return
        requestTopicCall(carouselCards[carouselCurrentPosition].content as Topic, gift)
    }

    // Redraws each card without changing the list.
    private fun updateAllCards() {
        for (card in carouselCards) {
            listener?.carouselCardChanged(card)
        }
    }

    // Preset topics do not open a topic screen.
    override fun onCommentClick(topic: Topic) {
        if (topic.presetTopic == null) {
            listener?.openTopic(topic)
        }
    }

    override fun onDeleteTopicAndBanClicked(topicId: String, userId: String) {
        listener?.showDeleteAndBanDialog(topicId, userId)
    }

    override fun onUserClick(user: User) {
        listener?.openUserProfile(user)
    }

    override fun onRemoveTopicClick(topicId: String) {
        listener?.showDeleteOwnTopicDialog(topicId)
    }

    override fun onSetCommentRestrictionsClick(topic: Topic) {
        listener?.showCommentRestrictionsDialog(topic)
    }

    // Only ALLOWED opens the editor; every other value shows the not-allowed dialog.
    override fun onTopicEditClick(topic: Topic) {
        if (topic.allowEdit == TopicAllowEdit.ALLOWED) {
            listener?.openTopicEditScreen(topic)
        } else {
            listener?.showTopicEditNotAllowedDialog()
        }
    }

    override fun onCopyProfileLinkClick(userId: String) {
        // The clip label is a fixed string; the clip text is the user share link.
        val clip = ClipData.newPlainText("USER ID", BrirelorDeepLinks.buildUserShareLink(userId))
        clipboardManager.setPrimaryClip(clip)
        listener?.onUserLinkCopied()
    }

    override fun onCopyTopicTextClick(topicTitle: String) {
        val clip = ClipData.newPlainText("text", topicTitle)
        clipboardManager.setPrimaryClip(clip)
    }

    override fun onCopyTopicLinkClick(topicId: String) {
        val clip = ClipData.newPlainText("text", BrirelorDeepLinks.buildTopicShareLink(topicId))
        clipboardManager.setPrimaryClip(clip)
    }

    // Toggles nomination. The first nomination shows an introductory dialog instead of the usual
    // one and records that it was shown.
    override fun onNominateFeaturingTopicClick(topic: Topic) {
        if (topic.featuring?.isSet == true) {
            unnominateTopic(topic.id)
        } else {
            if (appPreferences.moderPromotionDialogWasShown()) {
                listener?.showPromoteTopicDialog(topic)
            } else {
                listener?.showFirstPromoteTopicDialog(topic)
                appPreferences.setModerPromotionDialogWasShown()
            }
        }
    }

    override fun onStopFeaturingTopicClick(topicId: String) {
        listener?.showStopPromotingTopicDialog(topicId)
    }

    override fun onClubClick(club: ClubItem) {
        listener?.openClubScreen(club)
    }

    // Errors are ignored without any message.
    override fun onUnsubscribeFromTopicClick(topicId: String) {
        unsubscribeFromTopicUseCase.init(topicId)
        unsubscribeFromTopicUseCase.executeBy({ listener?.onUnsubscribeFromTopic() }, {})
    }

    override fun onSubscribeToTopicClick(topicId: String) {
        subscribeToTopicUseCase.init(topicId)
        subscribeToTopicUseCase.executeBy({ listener?.onSubscribedToTopic() }, {})
    }

    // Reporting is blocked with a toast while swiping is paywalled.
    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) {
        if (paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            listener?.showCarouselReportsDisabledToast()
        } else {
            listener?.showReportTopicDialog(topic)
        }
    }

    override fun onMuteAuthorClick(topic: Topic) {
        // Muting is blocked the same way as reporting.
        if (paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            listener?.showCarouselReportsDisabledToast()
        } else {
            listener?.showMuteAuthorDialog(topic)
        }
    }

    // The dialog's confirm action sends the nomination.
    override fun promoteTopic(topic: Topic) {
        nominateTopic(topic.id)
    }

    override fun stopPromotingTopic(topicId: String) {
        // Both the result and any error are ignored.
        stopFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        stopFeaturingContentUseCase.executeBy({ }, { })
    }

    override fun changeTopicCommentRestriction(topic: Topic, allowComment: TopicCommentRestriction) {
        updateTopic(topic, allowComment, null, null)
    }

    override fun deleteAndBanOptionSelected(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        listener?.showDeleteAndBanConfirmationDialog(topicId, userId, option)
    }

    // The topic is always removed as moderator first. DELETE_CONTENT adds no ban, and the other
    // options differ in ban period and the globally flag.
    override fun deleteAndBanUser(topicId: String, userId: String, deleteAndBanOption: DeleteAndBanOption) {
        deleteTopicAsModer(topicId)
        when (deleteAndBanOption) {
            DeleteAndBanOption.DELETE_CONTENT -> {}
            DeleteAndBanOption.DELETE_AND_BAN_1D -> banUser(userId, BanPeriod.DAY, false)
            DeleteAndBanOption.DELETE_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, false)
            DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER -> banUser(userId, BanPeriod.FOREVER, true)
        }
    }

    // The card is removed locally at once, without waiting for the server. Reason COMPLAINED makes
    // removeCarouselCard request a replacement. The lookup goes from topic id to card to index
    // because removal works on indices.
    override fun muteAuthor(topic: Topic) {
        muteUserUseCase.init(topic.author!!.id)
        muteUserUseCase.executeBy({ listener?.onAuthorMuted(topic.author!!) }, { })
        getCardByTopicId(topic.id)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    // Same local removal as muteAuthor; only the success message differs.
    override fun muteAuthorAndReportTopic(topic: Topic) {
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        complaintToTopicAndMuteUserUseCase.executeBy({ listener?.onAuthorMutedAndContentReported(topic.author!!) }, { })
        getCardByTopicId(topic.id)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    // Sends the complaint and removes the card locally, as in muteAuthor.
    override fun reportTopic(topic: Topic) {
        complaintToTopicUseCase.init(topic.id, null)
        complaintToTopicUseCase.executeBy({ listener?.onContentReported() }, { })
        getCardByTopicId(topic.id)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    // Same request as muteAuthorAndReportTopic, with its own success message.
    override fun reportTopicAndMuteAuthor(topic: Topic) {
        complaintToTopicAndMuteUserUseCase.init(topic.author!!.id, topic.id, null)
        complaintToTopicAndMuteUserUseCase.executeBy({ listener?.onContentReportedAndAuthorMuted(topic.author!!) }, { })
        getCardByTopicId(topic.id)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    override fun onMarkTopicAsOkClick(topic: Topic) {
        // Marks the topic as acceptable. The card stays in the carousel.
        moderationReactUseCase.init(ModerationContentType.TOPIC, topic.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({ listener?.thankModer(topic.isOldTopic()) }, { })
    }

    override fun onUnsureTopicClick(topicId: String) {
        // An unsure vote also leaves the card in place.
        moderationReactUseCase.init(ModerationContentType.TOPIC, topicId, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({ listener?.onSuccessUnsure() }, { })
    }

    // A reason that needs clarification opens a dialog, and the request and card removal then
    // happen in clarificationEntered. Otherwise the violation is sent and the card is removed at
    // once with reason MODERATED.
    override fun violateTopic(topic: Topic, reason: ModerationReason) {
        if (reason.isNeedClarify) {
            listener?.showClarifyDialog(topic.id, ModerationContentType.TOPIC, reason, topic.isOldTopic())
        } else {
            moderationReactUseCase.init(ModerationContentType.TOPIC, topic.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({ listener?.thankModer(topic.isOldTopic()) }, { })
            getCardByTopicId(topic.id)?.let { card ->
                carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.MODERATED) }
            }
        }
    }

    // Reasons are fetched on each click; a null result shows no dialog.
    override fun onViolateTopicClick(topic: Topic) {
        getModerationReasonsUseCase.init(ModerationContentType.TOPIC, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy({
            it?.let { listener?.violateTopicDialog(topic, it) }
        }, {})
    }

    // Only topic content removes a carousel card; other content types just send the reaction.
    override fun clarificationEntered(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, clarification: String, isOldContent: Boolean) {
        moderationReactUseCase.init(moderationContentType, contentId, ModerationAction.VIOLATE, moderationReason.key, clarification)
        moderationReactUseCase.executeBy({ listener?.thankModer(isOldContent) }, { })
        if (moderationContentType == ModerationContentType.TOPIC) getCardByTopicId(contentId)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.MODERATED) }
        }
    }

    override fun onAutoTopicGuidelinesClick(guidelinesUrl: String) {
        listener?.openUrl(guidelinesUrl)
    }

    // Removes the card locally with reason COMPLAINED, so a replacement is requested, and ignores
    // the server result.
    override fun deleteTopic(topicId: String) {
        removeTopicUseCase.init(topicId)
        removeTopicUseCase.executeBy({}, {})
        getCardByTopicId(topicId)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    /**********************************************************************************************/
    // Content actions

    private fun requestTopicCall(topic: Topic, gift: Gift?) {
        // Works only for topics that still have a card. Example: a gift costing 50 with
        // coinBalance 30 opens the coin purchase popup, and nothing is sent.
        val card = getCardByTopicId(topic.id) ?: return

        if (gift != null && paidFeatures.coinBalance < gift.cost) {
            listener?.openGiftsPayPopup(gift.cost, gift.id, "gift_request")
            return
        }

        // True when a request already exists and a gift is now being added. The gift is then
        // attached to the existing request instead of sending a new one.
        val giftSentChanged = topic.userTopic?.isGiverWantsCall == true && gift != null

        // The card shows the request before the server answers; the error callbacks below roll it
        // back.
        topic.userTopic?.isGiverWantsCall = true
        topic.userTopic?.gift = gift

        // A request without a gift while the promo is armed makes this topic the promo topic. The
        // expanded card is hidden so the promo shows on the carousel card.
        if (gift == null && showGiftPromoOnNextRequest && paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
            showGiftPromoOnNextRequest = false
            showGiftPromoTopicId = topic.id
            listener?.giftRequestPromoTopicIdChanged(showGiftPromoTopicId)
            listener?.hideExpandedProfileCard()
        }

        listener?.carouselCardChanged(card)

        // Until the tutor is closed, each requested card gets a tutor overlay. Confetti plays only
        // on the very first one, and a hint card is queued right after the current card. After
        // that, a short hint shows once per cycle.
        if (!appPreferences.carouselTutorWasClosed()) {
            tutorCardIds.add(card.id)
            listener?.addTutorCard(card.id)

            if (!appPreferences.carouselTutorWasShown()) {
                listener?.showConfetti()
                appPreferences.setCarouselTutorWasShown()
            }
            // The hint card gets a random 32-character id and goes through the normal insert
            // queue, placed at the current position plus one because isInsertNext is set.
            val fakeCardId = StringGenerator(32).nextString()
            onCarouselCardsCreatedEvent(listOf(Card(fakeCardId, WDateTime(), contentType = FeedContentType.HINT_NO_NEED_WAIT, isInsertNext = true, content = NoNeedWaitContent(fakeCardId))))
        } else if (!tutorHintWasShown) {
            listener?.showRequestTutorHint()
            tutorHintWasShown = true
        }

        // A gift request gets confetti unless the card already carries the tutor overlay.
        if (gift != null && tutorCardIds.contains(card.id).not()) {
            listener?.showConfetti()
        }

        // If attaching fails, the request stays but the gift is dropped. payment_required records
        // a TalkRequest popup that onPaidFeaturesUpdated shows at the next paid-features update.
        if (giftSentChanged) {
            attachGiftToTalkRequestUseCase.init(topic.id, gift!!.id)
            attachGiftToTalkRequestUseCase.executeBy({ }, {
                getCardByTopicId(topic.id)?.let { changedCard ->
                    topic.userTopic?.isGiverWantsCall = true
                    topic.userTopic?.gift = null
                    listener?.carouselCardChanged(changedCard)
                    if ((it as? ApiErrorException)?.apiError?.error == "payment_required") {
                        deferredPayPopup = DeferredPopup.TalkRequest(topic)
                    }
                }
            })
        } else {
            // A failed send undoes the request entirely and, on payment_required, records the same
            // deferred popup.
            sendGiverRequestUseCase.init(topic.id, true, gift?.id)
            sendGiverRequestUseCase.executeBy({ }, {
                getCardByTopicId(topic.id)?.let { changedCard ->
                    topic.userTopic?.isGiverWantsCall = false
                    topic.userTopic?.gift = null
                    listener?.carouselCardChanged(changedCard)
                    if ((it as? ApiErrorException)?.apiError?.error == "payment_required") {
                        deferredPayPopup = DeferredPopup.TalkRequest(topic)
                    }
                }
            })
        }
    }

    /**********************************************************************************************/
    // Loading
    private fun loadCarouselCards() {
        // Cancels a pending pay-popup timer and restarts position tracking at the front.
        payPopupSubscription?.unsubscribe()
        lastPosition = 0

        changeState(Carousel.State.LoadingCards)

        getCarouselCardsUseCase.init(targetUserId)
        // Loads cards for targetUserId, which may be null. On success they are appended and the
        // state becomes Cards; a failure switches to the Error view.
        getCarouselCardsUseCase.executeBy(onNext = {
            carouselCards.addAll(it)
            listener?.carouselCardSetChanged()
            sendCardSeen()
            changeState(Carousel.State.Cards)
        }, onError = {
            changeState(Carousel.State.Error)
        })
    }

    // Returns at once without a target.
    private fun loadUserCard() {
        val userId = targetUserId ?: return
        payPopupSubscription?.unsubscribe()

        changeState(Carousel.State.LoadingUserCard)

        getBoostingTopicForUserUseCase.init(userId)
        // On a result, the current target-user card and the first card by the same author are
        // removed, and the new card is marked as a target-user card so it is inserted at the
        // current position. With no result, a toast says the user is unavailable. In every
        // outcome, including errors, the state returns to Cards and targetUserId is cleared.
        getBoostingTopicForUserUseCase.executeBy(onNext = {
            if (it != null) {
                removeTargetUserCards()
                removeUserCard(userId)
                it.isTargetUserEvent = true
                onCarouselCardsCreatedEvent(listOf(it))
            } else {
                listener?.showCarouselTargetUserUnavailableToast()
            }
            changeState(Carousel.State.Cards)
            targetUserId = null
            listener?.targetUserCardLoaded()
        }, onError = {
            changeState(Carousel.State.Cards)
            targetUserId = null
            listener?.targetUserCardLoaded()
        })
    }

    private fun loadNextCarouselCard(card: Card<*>, reason: CarouselCardRemovedReason) {
        // Both the card type and its entity id must be non-null here.
        getNextCarouselCardUseCase.init(card.contentType!!, (card.content as Entity).id!!, reason)
        // The success value is not used here. The subscription is kept so resetCarousel can cancel
        // it.
        val loadingCardSubscription = getNextCarouselCardUseCase.executeBy({ },
                {
                    val apiError = (it as? ApiErrorException)?.apiError?.error
                    when {
                        // A network error repeats the same request at once, with no delay or
                        // limit.
                        apiError == "network_error" -> {
                            loadNextCarouselCard(card, reason)
                        }
                        // A paywall answer is held until the next paid-features update, where
                        // onPaidFeaturesUpdated shows the swipe popup if it still applies.
                        apiError == "payment_required" -> {
                            deferredPayPopup = DeferredPopup.CarouselSwipe
                        }
                    }
                })

        nextCarouselCardLoadingSubscriptions.add(loadingCardSubscription)
    }

    /**********************************************************************************************/
    // Local removing

    private fun removeCarouselCard(position: Int, reason: CarouselCardRemovedReason, isForce: Boolean = false) {
        // The card is read before queueing, because applying the queue may remove it from the
        // list.
        val cardToDelete = carouselCards[position]
        // The removal is queued and applied immediately only if the carousel is not scrolling.
        cardPositionsToRemove.add(Pair(position, CardRemovedReason.fromCarouselCardRemovedReason(reason, isForce)))
        tryToApplyDeferredCardActions()
        disableFrontSwipeIfNeeded()

        // SWIPED removals request no replacement here; forward swipes request one in
        // carouselPositionChanged.
        if (reason != CarouselCardRemovedReason.SWIPED) loadNextCarouselCard(cardToDelete, reason)
    }

    // Scans forward from the current position and removes only the first card marked as a
    // target-user card. Example: current 2 with the marked card at 4 removes index 4; if none is
    // marked, nothing changes.
    private fun removeTargetUserCards() {
        if (carouselCards.isEmpty()) return

        var i = carouselCurrentPosition
        val lastIndex = carouselCards.lastIndex

        if (i > lastIndex) return

        while (carouselCards[i].isTargetUserEvent != true) {
            if (i == lastIndex) return
            ++i
        }

        removeCarouselCard(i, CarouselCardRemovedReason.BACKEND_EVENT)
    }

    // Removes only the first topic card by that author and stops there.
    private fun removeUserCard(userId: String) {
        carouselCards.forEachIndexed { index, card ->
            if ((card.content as? Topic)?.author?.id == userId) {
                removeCarouselCard(index, CarouselCardRemovedReason.BACKEND_EVENT)
                return
            }
        }
    }

    private fun getCardByTopicId(topicId: String): Card<Topic>? {
        // Only TOPIC cards are matched, so the cast to Card<Topic> holds for the result.
        return carouselCards.firstOrNull { it.contentType == FeedContentType.TOPIC && (it.content as Topic).id == topicId } as Card<Topic>?
    }

    private fun getCardByUserTopicId(userTopicId: String): Card<Topic>? {
        // Matches on the topic's userTopic id rather than the topic id.
        return carouselCards.firstOrNull { it.contentType == FeedContentType.TOPIC && (it.content as Topic).userTopic?.id == userTopicId } as Card<Topic>?
    }

    /**********************************************************************************************/
    // Event handlers

    fun onCarouselCardRemovedEvent(event: CarouselCardRemovedEvent) {
        // Events for cards not in the list are ignored. A forced event may also remove the current
        // card or an earlier one.
        val position = carouselCards.indexOfFirst { it.id == event.id }
        if (position >= 0) {
            removeCarouselCard(position, CarouselCardRemovedReason.BACKEND_EVENT, isForce = event.isForce == true)
        }
    }

    // Applies queued removals, then queued inserts, then moves the current index and redraws, but
    // only while not scrolling and only when something is queued.
    private fun tryToApplyDeferredCardActions() {
        if (carouselScrollState != 0 || (cardPositionsToRemove.isEmpty() && cardsToInsert.isEmpty())) return

        // Works on a local copy of the current index and writes it back only after all changes.
        var carouselCurrentPositionLocal = if (carouselCurrentPosition >= 0) carouselCurrentPosition else 0
        // sort in descending order to avoid disturbing next deletions
        if (cardPositionsToRemove.size > 1) cardPositionsToRemove.sortByDescending { it.first }

        // Each removal index is the one recorded at request time. Indices outside the current list
        // are skipped.
        val removeCards = cardPositionsToRemove.toList()
        for (indexToReason in removeCards) {
            val position = indexToReason.first
            if (position < 0 || position >= carouselCards.size) continue

            // Cards after the current one are removed without moving the index.
            if (position > carouselCurrentPositionLocal) {
                carouselCards.removeAt(position)

                continue
            }

            // A plain backend event never removes the current card or one before it. Other reasons
            // remove it, and a removal before the current index shifts the index down by one.
            // Example: current 2 with a SWIPED removal at 1 gives current 1.
            if (indexToReason.second == CardRemovedReason.BACKEND_EVENT) {
                // do nothing, left it for further cards calculation
            } else {
                if (position < carouselCurrentPositionLocal) carouselCurrentPositionLocal--
                carouselCards.removeAt(position)
            }
        }
        cardPositionsToRemove.clear()

        // Keeps the index within 0..lastIndex, or at 0 for an empty list.
        carouselCurrentPositionLocal = maxOf(0, carouselCurrentPositionLocal).coerceAtMost(maxOf(0, carouselCards.lastIndex))

        // Maximum number of cards kept from the current one onward, 5 when the profile has no
        // value.
        val carouselQueueSize: Int = profile.params?.carouselQueueSize ?: 5

        cardsToInsert.forEach {
            // Before each insert the tail is cut to carouselQueueSize + current - 1 cards.
            // Example: queue 5 and current 1 allow 5 cards, so 6 after the insert, which leaves 5
            // from the current one onward.
            while (carouselCards.size > carouselQueueSize + carouselCurrentPositionLocal - 1) {
                carouselCards.removeLast()
            }

            val positionToInsert = when {
                // When the list ends before the current index, for example when empty, the card is
                // appended. Target-user cards take the current index, and insert-next cards go
                // right after it.
                carouselCards.lastIndex < carouselCurrentPositionLocal -> carouselCards.lastIndex + 1
                it.isTargetUserEvent == true -> carouselCurrentPositionLocal
                it.isInsertNext == true -> carouselCurrentPositionLocal + 1
                else -> {
                    // Other cards go before the first later card whose position value is at least
                    // theirs. Example: position values [10, 20, 30, 40], current 0 and a new 25:
                    // drop(1) gives [20, 30, 40], 30 is at index 1, so the card goes in at 1 + 0 +
                    // 1 = 2. With no such card, it is appended.
                    val indexOfNewCardPriority = carouselCards.drop(carouselCurrentPositionLocal + 1).indexOfFirst { card -> card.position >= it.position }
                    (if (indexOfNewCardPriority < 0) carouselCards.lastIndex else indexOfNewCardPriority + carouselCurrentPositionLocal) + 1
                }
            }

            // These log lines record the position values before and after each insert.
            Timber.tag("carousel").e("priorities before insert: [${carouselCards.joinToString { it.position.toString() }}]")

            Timber.tag("carousel").e("new card priority: ${it.position}, position to insert: $positionToInsert")
            carouselCards.add(positionToInsert, it)

            Timber.tag("carousel").e("priorities after insert: [${carouselCards.joinToString { it.position.toString() }}]")
        }

        cardsToInsert.clear()
        // The final index is clamped again, since inserts and tail cuts change the list length.
        carouselCurrentPosition = carouselCurrentPositionLocal.coerceAtLeast(0).coerceAtMost(maxOf(0, carouselCards.lastIndex))

        // The listener redraws at the new index, and the card now current is reported as seen.
        listener?.updateCarousel(carouselCurrentPosition)
        sendCardSeen()
    }

    /**********************************************************************************************/

    fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        // Updates every topic card by that author in place and redraws each one. Events without an
        // id are ignored.
        val userId = event.jsonObject.getId() ?: return

        carouselCards.forEach { card ->
            if (card.contentType != FeedContentType.TOPIC) return@forEach
            val user = (card.content as Topic?)?.author ?: return@forEach
            if (user.id != userId) return@forEach

            user.populateFromJson(event.jsonObject, gson)
            listener?.carouselCardChanged(card)
        }
    }

    fun onCarouselCardsCreatedEvent(newCards: List<Card<*>>) {
        // Events are dropped while the full set is loading.
        if (currentState == Carousel.State.LoadingCards) return

        newCards.forEach { newCard ->
            if (carouselCards.firstOrNull { it.id == newCard.id } == null) {
                cardsToInsert.add(newCard)
                tryToApplyDeferredCardActions()
                disableFrontSwipeIfNeeded()
            }
        }
    }

    fun onConnectionResetEvent(event: ConnectionResetEvent) {
        // Both reset events rebuild the carousel from scratch.
        resetCarousel()
    }

    fun onFeedResetEvent(event: FeedResetEvent) {
        resetCarousel()
    }

    // Cancels the full load, the user-card load and every replacement request, empties the list
    // and tutor marks, and loads again.
    private fun resetCarousel() {
        getCarouselCardsUseCase.unsubscribe()
        getBoostingTopicForUserUseCase.unsubscribe()
        unsubscribeFromNextCards()
        // A new composite is needed because the old one, once unsubscribed, would cancel any
        // request added to it later.
        nextCarouselCardLoadingSubscriptions = CompositeSubscription()

        carouselCurrentPosition = 0

        cardsToInsert.clear()
        cardPositionsToRemove.clear()
        carouselCards.clear()
        listener?.carouselCardSetChanged()
        tutorCardIds.clear()
        listener?.clearTutorCards()

        loadCarouselCards()
    }

    private fun unsubscribeFromNextCards() {
        // unsubscribe cancels the requests. The composite stays unusable until it is replaced, as
        // resetCarousel does.
        nextCarouselCardLoadingSubscriptions.unsubscribe()
        nextCarouselCardLoadingSubscriptions.clear()
    }

    internal fun onTopicUpdated(topic: Topic) {
        // Copies a full topic returned by the update request into the card's existing content.
        val card = getCardByTopicId(topic.id) ?: return
        card.content?.copyFrom(topic)
        listener?.carouselCardChanged(card)
    }

    internal fun onTopicUpdated(event: TopicUpdatedEvent) {
        // Applies partial JSON to the topic card with the same id; events for topics not in the
        // carousel are ignored.
        val event = event.jsonObject
        val id = event.getId() ?: return
        val card = getCardByTopicId(id) ?: return

        card.content?.populateFromJson(event, gson)
        listener?.carouselCardChanged(card)
    }

    fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
        val event = event.jsonObject
        val id = event.getId() ?: return
        // Looks the card up by userTopic id, since the event describes the user's relation to the
        // topic.
        val card = getCardByUserTopicId(id) ?: return

        card.content?.userTopic?.populateFromJson(event, gson)

        // When the giver call is no longer allowed, approval data on the userTopic is cleared.
        if (card.content?.userTopic?.isGiverCallAllowed == false) {
            card.content?.userTopic?.clearApproving()
        }

        listener?.carouselCardChanged(card)
    }

    fun onPollUpdatedEvent(event: JsonObject) {
        // Events without an id are ignored; every topic card whose poll has that id is updated.
        val pollId = event.getId() ?: return

        carouselCards.forEachIndexed { i, card ->
            if (card.contentType != FeedContentType.TOPIC) return@forEachIndexed
            // Only the first attachment is checked for the poll.
            val poll = (card.content as Topic?)?.getPoll()
            if (poll == null || poll.id != pollId) return@forEachIndexed

            poll.populateFromJson(event, gson)
            listener?.carouselCardChanged(card)
        }

    }

    fun onProfileUpdatedEvent(event: JsonObject) {
        // Changes the shared profile in place, which affects isBoosted and carouselQueueSize at
        // their next read.
        profile.populateFromJson(event, gson)
    }

    fun onShowTalkRequestPromoEvent(event: Void?) {
        // Only arms the promo; requestTopicCall consumes it.
        showGiftPromoOnNextRequest = true
    }

    fun onTakeoffStatusUpdated(takeoffStatus: TakeoffStatus?) {
        // The status must not be null.
        this.takeoffStatus = takeoffStatus!!
    }

    private fun nominateTopic(topicId: String) {
        nominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        // Both the result and any error are ignored.
        nominateFeaturingContentUseCase.executeBy({ }, { })
    }

    private fun unnominateTopic(topicId: String) {
        unnominateFeaturingContentUseCase.init(FeaturingContentType.TOPIC, topicId)
        // Both the result and any error are ignored.
        unnominateFeaturingContentUseCase.executeBy({  }, { })
    }

    private fun banUser(userId: String, period: BanPeriod, globally: Boolean) {
        // globally is true only for DELETE_ALL_AND_BAN_4EVER.
        banUserUseCase.init(userId, period, globally)
        banUserUseCase.executeBy({ }, { })
    }

    private fun deleteTopicAsModer(topicId: String) {
        // Removes the card locally with reason COMPLAINED, which requests a replacement.
        removeTopicAsModerUseCase.init(topicId)
        removeTopicAsModerUseCase.executeBy({ }, { })
        getCardByTopicId(topicId)?.let { card ->
            carouselCards.indexOfFirst { it.id == card.id }.takeIf { it >= 0 }?.let { removeCarouselCard(it, CarouselCardRemovedReason.COMPLAINED) }
        }
    }

    fun onPaidFeaturesUpdated(newPaidFeatures: PaidFeatures?) {
        // Null values are ignored, so the last known features stay in use.
        if (newPaidFeatures == null) return

        paidFeatures = newPaidFeatures
        // The listener gets the revert and gift-request flags on each update.
        listener?.setCanSwipeTopicsBack(paidFeatures.carouselRevert.status != PaidFeatureStatus.DISABLED)

        listener?.setGiftRequestsEnabled(newPaidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED)

        // A deferred popup is shown only if no popup is open and the feature still requires
        // payment; it is cleared in every case.
        when (deferredPayPopup) {
            is DeferredPopup.CarouselSwipe -> {
                // The swipe popup uses the card at lastPosition, which must be a topic that is not
                // an instant-call preset. Touches are blocked as for a timer-driven popup.
                if (currentPayPopup == null && carouselCards.size > lastPosition && lastPosition >= 0 && paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED && carouselCards[lastPosition].contentType == FeedContentType.TOPIC && (carouselCards[lastPosition].content as Topic).presetTopic?.type != PresetTopicType.INSTANT_CALL) {
                    changeCarouselTouchesEnabled(false)

                    currentPayPopup = TopicActionSubscriptionPopupType.CAROUSEL_SWIPE
                    listener?.showCarouselSwipePopup(paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), carouselCards[lastPosition].let { (it.content as Topic).author!! }, (carouselCards[lastPosition].content as Topic).id)
                }
            }
            is DeferredPopup.TalkRequest -> {
                // Uses the topic recorded when the talk request failed.
                if (currentPayPopup == null && paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                    currentPayPopup = TopicActionSubscriptionPopupType.TALK_REQUEST
                    ((deferredPayPopup as DeferredPopup.TalkRequest).topic).let { topic ->
                        listener?.showTalkRequestPopup(paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), topic.author!!, topic.id)
                    }
                }
            }
            null -> {}
        }
        deferredPayPopup = null
    }

    private fun updateTopic(
            topic: Topic, allowComment: TopicCommentRestriction?, voiceMode: TopicVoiceMode?, title: String?
    ) {
        // A null argument keeps the topic's current value. Those current values must not be null.
        val restrictions = allowComment ?: topic.allowComment!!
        val voice = voiceMode ?: topic.voiceMode!!
        val theme = title ?: topic.title!!

        updateTopicUseCase.init(topic.id, restrictions, voice, theme)
        // The updated topic is copied into its card, and a toast confirms each setting that was
        // passed.
        updateTopicUseCase.executeBy({
            onTopicUpdated(it)
            allowComment?.let {
                listener?.showCommentRestrictionsChangedToast()
            }
            voiceMode?.let {
                listener?.showTopicVoiceModeChangedToast(it == TopicVoiceMode.ALLOWED)
            }
        }, { })
    }

    /**********************************************************************************************/
    // Update views

    // showing actual screen which depends on carousel state
    private fun showActualContentView() {
        // Sends the current state again without changing it.
        listener?.stateChanged(currentState)
    }

    private fun changeState(newState: Carousel.State) {
        // Every state change also reaches the listener.
        currentState = newState

        listener?.stateChanged(currentState)
    }

    /**********************************************************************************************/
    // Analytics

    private fun sendCardSeen(clearOthers: Boolean = false) {
        // Reports the current card only while the state is Cards, a listener is attached and the
        // card's entity id differs from the last one reported.
        val lastIndex = carouselCards.lastIndex

        if (carouselCurrentPosition in 0..lastIndex) {
            if (currentState == Carousel.State.Cards) {
                // sending analytics for selected item
                listener?.let {
                    val card = carouselCards[carouselCurrentPosition]
                    val carouselEntityId = (card.content as Entity).id
                    if (carouselEntityId != lastSendSeenCarouselEntityId) {
                        lastSendSeenCarouselEntityId = carouselEntityId
                        // The third argument counts the cards from the current one to the end.
                        // Example: 6 cards at position 2 gives 4.
                        sendCarouselCardSeenUseCase.init(card.contentType!!, carouselEntityId!!, carouselCards.size - carouselCurrentPosition, clearOthers)
                        sendCarouselCardSeenUseCase.executeSilently()
                    }
                }
            }
        }
    }

    private fun removeRequestsInTalkRequestsManager() {
        talkRequestsManager.removeAllNotifications()
    }

    // Sets or clears the front-swipe error text for the current card. The text is set only for a
    // boost card with cannotSwipeText when the profile is not boosted.
    private fun disableFrontSwipeIfNeeded() {
        val lastIndex = carouselCards.lastIndex
        if (carouselCurrentPosition in 0..lastIndex) {
            carouselCards[carouselCurrentPosition].let {
                if (it.contentType == FeedContentType.CAROUSEL_BOOST && (it.content as CarouselBoostContent).cannotSwipeText != null && profile.isBoosted.not()) {
                    val text = (carouselCards[carouselCurrentPosition].content as CarouselBoostContent).cannotSwipeText
                    listener?.setCarouselFrontSwipeErrorText(text)
                    return
                }
            }
            listener?.setCarouselFrontSwipeErrorText(null)
        }
    }

    /**********************************************************************************************/
    // init helpers
    private fun subscribeToEvents() {
        // Subscribes every event handler; unsubscribeFromEvents cancels the same streams.
        getAuthorUpdatedEventsUseCase.executeBy(this::onAuthorUpdated)
        getTopicUpdatedEventsUseCase.executeBy(this::onTopicUpdated)
        getUserTopicUpdatedEventsUseCase.executeBy(this::onUserTopicUpdated)
        getTopicUpdatesUseCase.executeBy(this::onTopicUpdated)
        getConnectionResetEventsUseCase.executeBy(this::onConnectionResetEvent)
        getFeedResetEventsUseCase.executeBy(this::onFeedResetEvent)
        getCarouselCardsCreatedEventsUseCase.executeBy(this::onCarouselCardsCreatedEvent)
        getCarouselCardRemovedEventsUseCase.executeBy(this::onCarouselCardRemovedEvent)
        getPollUpdatedEventsUseCase.executeBy(this::onPollUpdatedEvent)
        getProfileUpdatedEventsUseCase.executeBy(this::onProfileUpdatedEvent)
        getShowTalkRequestPromoEventsUseCase.executeBy(this::onShowTalkRequestPromoEvent)
    }

    private fun unsubscribeFromEvents() {
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getTopicUpdatedEventsUseCase.unsubscribe()
        getUserTopicUpdatedEventsUseCase.unsubscribe()
        getTopicUpdatesUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getCarouselCardsCreatedEventsUseCase.unsubscribe()
        getCarouselCardRemovedEventsUseCase.unsubscribe()
        getPollUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getShowTalkRequestPromoEventsUseCase.unsubscribe()
        // The takeoff stream is subscribed in subscribeToTakeoff but cancelled here with the
        // events.
        getTakeoffUpdatesUseCase.unsubscribe()
    }

    private fun getPositionToTriggerRemove(): Int {
        // With revert available, one card stays behind the current one so the user can swipe back
        // to it.
        return if (paidFeatures.carouselRevert.status == PaidFeatureStatus.DISABLED) 1 else 2
    }

    private fun subscribeToTakeoff() {
        // An error resubscribes at once, so the stream stays open until deinit.
        getTakeoffUpdatesUseCase.executeBy(onNext = this::onTakeoffStatusUpdated, onError = { subscribeToTakeoff() })
    }

    private fun getLocalProfile() {
        // A null profile sets profileInvalid instead of assigning profile.
        getLocalProfileUseCase.executeBy(onNext = {
            profile = it ?: let {
                profileInvalid = true
                return@executeBy
            }
        })
    }

    private fun changeCarouselTouchesEnabled(newValue: Boolean) {
        // The value is stored so start can send it again to a newly attached listener.
        carouselTouchesEnabled = newValue
        listener?.setCarouselSwipesEnabled(carouselTouchesEnabled)
    }

    private fun sendCarouselAnalytics(eventName: String, params: Map<String, Any?>) {
        // Every carousel event goes out under the "carousel" category and is sent without
        // callbacks.
        sendAnalyticsUseCase.init("carousel", eventName, null, params as Map<String, Any>)
        sendAnalyticsUseCase.executeSilently()
    }

    /********************************************************************************************/
    // classes & enums

    private enum class CardRemovedReason {
        /**
         * Local removal reasons. Only BACKEND_EVENT leaves a current or earlier card in place.
         */
        SWIPED, COMPLAINED, MODERATED, BACKEND_EVENT, BACKEND_EVENT_FORCE;

        companion object {
            /**
             * Maps the public reason one to one; only BACKEND_EVENT splits on isForce.
             */
            fun fromCarouselCardRemovedReason(reason: CarouselCardRemovedReason, isForce: Boolean): CardRemovedReason {
                return when (reason) {
                    CarouselCardRemovedReason.SWIPED -> SWIPED
                    CarouselCardRemovedReason.COMPLAINED -> COMPLAINED
                    CarouselCardRemovedReason.MODERATED -> MODERATED
                    CarouselCardRemovedReason.BACKEND_EVENT -> if (isForce) BACKEND_EVENT_FORCE else BACKEND_EVENT
                }
            }
        }
    }

    // Popup waiting for the next paid-features update. A TalkRequest keeps the topic whose request
    // failed.
    private sealed class DeferredPopup {
        object CarouselSwipe : DeferredPopup()
        class TalkRequest(val topic: Topic) : DeferredPopup()
    }

    // Popup currently shown. It selects how payPopupClosed restores the carousel.
    private enum class TopicActionSubscriptionPopupType {
        CAROUSEL_REVERT,
        CAROUSEL_SWIPE,
        TALK_REQUEST
    }

}
