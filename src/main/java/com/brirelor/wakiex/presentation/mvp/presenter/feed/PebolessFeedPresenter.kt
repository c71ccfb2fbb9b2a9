/*
 * Runs an auto-playing feed screen on top of BaseFeedPresenter: it loads pages of cards through
 * GetFeedUseCase, filters them, and keeps a playback control state (Hidden, Playing at a speed, or
 * Paused with an on-top flag) in step with resume, on-screen, background, talk-lobby and
 * scroll-position changes. Playback is started and stopped through StartFeedUseCase and
 * StopFeedUseCase. Feed reset and ready events reload the list, and a long enough stay in the
 * background forces a full reload. The inner NotificationManager tracks topics whose giver call is
 * allowed and one held-back card, and chooses the topic the view shows as a notification. All of
 * these paths share the mutable fields below, chiefly loadingInProgress and feedControlState.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import android.content.ClipboardManager
import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.StartFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.StopFeedUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicCreatedNotificationEvents
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.FeedSpeed
import com.brirelor.wakiex.domain.model.feed.FeedStats
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.UserTopic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.FeedControlState
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.IPebolessFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.IPebolessFeedView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class PebolessFeedPresenter(
        gson: Gson,
        appPreferences: AppPreferences,
        navigationManager: INavigationManager,
        clipboardManager: ClipboardManager,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        removeTopicUseCase: RemoveTopicUseCase,
        subscribeToTopicUseCase: SubscribeToTopicUseCase,
        unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
        complaintToTopicUseCase: ComplaintToTopicUseCase,
        banUserUseCase: BanUserUseCase,
        skipTopicUseCase: SkipTopicUseCase,
        startTalkByTopicUseCase: StartTalkByTopicUseCase,
        getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        likeEntityUseCase: LikeEntityUseCase,
        unlikeEntityUseCase: UnlikeEntityUseCase,
        sendTopicsWindowUseCase: SendTopicsWindowUseCase,
        getModerationReasonsUseCase: GetModerationReasonsUseCase,
        nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
        unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
        moderationReactUseCase: ModerationReactUseCase,
        getCardCreatedEventsUseCase: GetCardCreatedEventsUseCase,
        getCardUpdatedEventsUseCase: GetCardUpdatedEventsUseCase,
        getCardRemovedEventsUseCase: GetCardRemovedEventsUseCase,
        getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
        getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
        getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
        getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
        updateTopicUseCase: UpdateTopicUseCase,
        private val getFeedUseCase: GetFeedUseCase,
        private val sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
        sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
        private val getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase,
        private val getTopicCreatedNotificationEvents: GetTopicCreatedNotificationEvents,
        private val startFeedUseCase: StartFeedUseCase,
        private val stopFeedUseCase: StopFeedUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
        private val analyticsUseCase: SendAnalyticsUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val screenKey: String,
        paidFeaturesManager: IPaidFeaturesManager,
        removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
        stopFeaturingContentUseCase: StopFeaturingContentUseCase,
        sendGiverRequestUseCase: SendGiverRequestUseCase,
        cancelGiverRequestUseCase: CancelGiverRequestUseCase,
        getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
        votePollUseCase: VotePollUseCase,
        getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
        getTopicsOfUserRemovedEventsUseCase: GetTopicsOfUserRemovedEventsUseCase,
        getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
        wishGiftUseCase: WishGiftUseCase,
        unwishGiftUseCase: UnwishGiftUseCase,
        getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
        muteUserUseCase: MuteUserUseCase,
        complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
        removeClubMemberUseCase: RemoveClubMemberUseCase,
        getCarouselUserCounterUpdatedEventsUseCase: GetCarouselUserCounterUpdatedEventsUseCase,
        removeUserMentionUseCase: RemoveUserMentionUseCase
) : BaseFeedPresenter<IPebolessFeedView>(
        gson = gson,
        appPreferences = appPreferences,
        navigationManager = navigationManager,
        paidFeaturesManager = paidFeaturesManager,
        clipboardManager = clipboardManager,
        getLocalProfileUseCase = getLocalProfileUseCase,
        removeTopicUseCase = removeTopicUseCase,
        removeTopicAsModerUseCase = removeTopicAsModerUseCase,
        subscribeToTopicUseCase = subscribeToTopicUseCase,
        unsubscribeFromTopicUseCase = unsubscribeFromTopicUseCase,
        complaintToTopicUseCase = complaintToTopicUseCase,
        banUserUseCase = banUserUseCase,
        skipTopicUseCase = skipTopicUseCase,
        startTalkByTopicUseCase = startTalkByTopicUseCase,
        getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase,
        likeEntityUseCase = likeEntityUseCase,
        unlikeEntityUseCase = unlikeEntityUseCase,
        sendTopicsWindowUseCase = sendTopicsWindowUseCase,
        getModerationReasonsUseCase = getModerationReasonsUseCase,
        moderationReactUseCase = moderationReactUseCase,
        nominateFeaturingContentUseCase = nominateFeaturingContentUseCase,
        unnominateFeaturingContentUseCase = unnominateFeaturingContentUseCase,
        stopFeaturingContentUseCase = stopFeaturingContentUseCase,
        updateTopicUseCase = updateTopicUseCase,
        sendGiverRequestUseCase = sendGiverRequestUseCase,
        cancelGiverRequestUseCase = cancelGiverRequestUseCase,
        getCardCreatedEventsUseCase = getCardCreatedEventsUseCase,
        getCardUpdatedEventsUseCase = getCardUpdatedEventsUseCase,
        getCardRemovedEventsUseCase = getCardRemovedEventsUseCase,
        getAuthorUpdatedEventsUseCase = getAuthorUpdatedEventsUseCase,
        getTopicUpdatedEventsUseCase = getTopicUpdatedEventsUseCase,
        getUserTopicUpdatedEventsUseCase = getUserTopicUpdatedEventsUseCase,
        getTopicRemovedEventsUseCase = getTopicRemovedEventsUseCase,
        getTopicUpdatesUseCase = getTopicUpdatesUseCase,
        getPersonalCardCreatedEventsUseCase = getPersonalCardCreatedEventsUseCase,
        sendSystemQuestionAnswerUseCase = sendSystemQuestionAnswerUseCase,
        votePollUseCase = votePollUseCase,
        getPollUpdatedEventsUseCase = getPollUpdatedEventsUseCase,
        getTopicsOfUserRemovedEventsUseCase = getTopicsOfUserRemovedEventsUseCase,
        getLikeUpdatedEventsUseCase = getLikeUpdatedEventsUseCase,
        wishGiftUseCase = wishGiftUseCase,
        unwishGiftUseCase = unwishGiftUseCase,
        getGiftUpdatedEventsUseCase = getGiftUpdatedEventsUseCase,
        getRocketBackgroundListUseCase = getRocketBackgroundListUseCase,
        muteUserUseCase = muteUserUseCase,
        complaintToTopicAndMuteUserUseCase = complaintToTopicAndMuteUserUseCase,
        removeClubMemberUseCase = removeClubMemberUseCase,
        getCarouselUserCounterUpdatedEventsUseCase = getCarouselUserCounterUpdatedEventsUseCase,
        sendAnalyticsUseCase = sendAnalyticsUseCase,
        removeUserMentionUseCase = removeUserMentionUseCase
),
        IPebolessFeedPresenter {

    // FEED_LOAD_LIMIT is the page size sent with every feed request, and it also decides hasMore:
    // a page of exactly 20 raw cards means another page may follow. DEFAULT_FEED_TIMEOUT is in
    // milliseconds, because it is compared with SystemClock.elapsedRealtime differences in
    // goneToBackground. It applies until a FEED_STATS card supplies a value.
    companion object {
        private const val FEED_LOAD_LIMIT = 20
        private const val DEFAULT_FEED_TIMEOUT = 60_000_000L
    }

    // Written only by onResume and onPause, and combined with isOnScreen in isResumedAndOnScreen
    // to decide whether playback may run.
    private var isResumed = false
    // elapsedRealtime at the last move to the background. 0 means nothing is recorded or the value
    // was already used by a timeout reload.
    private var lastGoneToBgEvent = 0L
    // Set by returnsFromTopic and consumed by the next onResume, which resets it whether or not
    // the onboarding was shown.
    private var needToShowFilterOnboarding = false
    // Grows as a composite of pending delayed system-question removals, so onDestroy can cancel
    // all of them at once.
    private var removeSystemQuestionSubscription: Subscription = Subscriptions.empty()
    // Generated once per presenter and passed to navigationManager together with screenKey, so
    // this feed's subscreen can be told apart.
    private val subscreenKey = StringGenerator(12).nextString()

    // Written only through changeFeedControlState, so the field always matches what the view last
    // received. While it is Hidden, resume, on-screen, lobby and scroll changes never start
    // playback. Only onFeedStartClick or a history load after a soft reset leaves Hidden.
    private var feedControlState: FeedControlState = FeedControlState.Hidden
    // Last value reported by feedOnTopChanged. Paused states copy it, so playback later resumes
    // automatically only if the list was at the top.
    private var isOnTop = true
    // Reused by every play call and advanced only by feedControlClicked.
    private var currentSpeed: FeedSpeed = FeedSpeed.X1
    // Replaced in loadFirstPage from a FEED_STATS card. It is read by goneToBackground to decide
    // whether the app was away long enough to reload.
    private var feedTimeout = DEFAULT_FEED_TIMEOUT

    private val notificationManager = NotificationManager()

    // This feed does not react to created cards.
    override fun onCardCreatedEvent(event: CardCreatedEvent) {}

    // Also left empty, so the base handling of personal card creation is replaced by nothing for
    // this feed.
    override fun onPersonalCardCreatedEvent(event: CardCreatedEvent) {}

    // Opens the gender dialog when the profile has no gender. It registers the "feed" subscreen
    // and sends the initial Hidden state, so the view's control starts out matching
    // feedControlState.
    override fun onFirstStarted() {
        super.onFirstStarted()
        if (profile.gender == null) {
            view?.showInputGenderDialog()
        }
        navigationManager.changeSubscreen(screenKey, subscreenKey, "feed", isOnScreen)
        view?.feedControlStateChanged(feedControlState)
    }

    // Cancels any system-question removal still waiting on its 5-second timer, so none can change
    // cards after destroy.
    override fun onDestroy() {
        super.onDestroy()
        removeSystemQuestionSubscription.unsubscribe()
    }

    // The filter onboarding is shown only when returnsFromTopic flagged it and preferences say it
    // was never shown. The flag is cleared either way, so it applies only to the first resume
    // after returning from a topic.
    override fun onResume() {
        if (needToShowFilterOnboarding && !appPreferences.wasFilterOnboardingShown()) {
            view?.showFilterOnBoarding()
        }
        needToShowFilterOnboarding = false
        isResumed = true
        onIsOnResumeOrOnScreenChanged()
    }

    // Goes through the shared handler, which turns a Playing state into Paused with the current
    // speed and isOnTop.
    override fun onPause() {
        isResumed = false
        onIsOnResumeOrOnScreenChanged()
    }

    // A reset event empties the list before reloading. A ready event only cancels an in-flight
    // load and keeps the current cards until the new page replaces them. In both cases isHard is
    // negated into isHistory, so only a soft event (isHard false) starts playback after loading.
    // Errors from takeoff updates are ignored.
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        getConnectionResetEventsUseCase.executeBy({ })
        getFeedResetEventsUseCase.executeBy({
            clearFeed()
            loadFirstPage(!it.isHard)
        })
        getFeedReadyEventsUseCase.executeBy({
            stopLoadingFeed()
            loadFirstPage(!it.isHard)
        })
        getTopicCreatedNotificationEvents.executeBy({ topic ->
            onTopicCreatedEvent(topic)
        })
        getTakeoffUpdatesUseCase.executeBy(::onTakeoffUpdated, { })
    }

    // Mirrors each subscription opened in subscribeToEvents after the base class releases its own.
    override fun unsubscribeFromEvents() {
        super.unsubscribeFromEvents()
        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getFeedReadyEventsUseCase.unsubscribe()
        getTopicCreatedNotificationEvents.unsubscribe()
        getTakeoffUpdatesUseCase.unsubscribe()
    }

    override fun filterOnboardingShown() {
        appPreferences.setWasFilterOnboardingShown()
    }

    override fun onFilterClick() {
        view?.openFeedSettings()
    }

    // Membership in either dice A/B group sends the user to the dice topic screen. Any other user
    // gets the regular topic creation screen.
    override fun onCreateTopicClick() {
        if (takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC_NEWBIE) ||
                takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC)) {
            view?.openDiceTopicScreen()
        } else {
            view?.openTopicCreateScreen()
        }
    }

    // stopLoadingFeed runs first so a pending response cannot refill cards after the clear. It
    // also resets loadingInProgress, so the loadFirstPage that usually follows is not skipped by
    // its guard. The method ends with playback stopped and the control Hidden.
    private fun clearFeed() {
        stopLoadingFeed()
        hasMore = false
        cards.clear()
        view?.itemSetChanged(hasMore)
        view?.showItemsLoader()
        notificationManager.clearNotifications()
        pause()
        changeFeedControlState(FeedControlState.Hidden)
    }

    // The base class is called explicitly as BaseFeedPresenter before the notification is dropped.
    // The card's user topic is then marked as no longer allowing a giver call, and only that row
    // is redrawn. A card found here must have content and a userTopic, or the !! throws.
    override fun onSkipClick(topic: Topic) {
        super<BaseFeedPresenter>.onSkipClick(topic)
        notificationManager.onTopicSkipped(topic)
        getCardByTopicId(topic.id)?.let {
            it.content!!.userTopic!!.isGiverCallAllowed = false
            val cardPosition = getCardPositionById(it.id)
            view?.itemChanged(cardPosition)
        }
    }

    // The answer is sent at once with its result ignored, while the question card itself
    // disappears only after the 5-second delay in removeSystemQuestion.
    override fun onAnswerClick(question: SystemQuestion, value: String) {
        removeSystemQuestion(question)
        sendSystemQuestionAnswerUseCase.init(question.id, value)
        sendSystemQuestionAnswerUseCase.executeBy({ }, { })
    }

    // When the feed is off screen, pressing start records a Paused state instead of playing.
    // onIsOnResumeOrOnScreenChanged starts playback later if that state has isOnTop true.
    override fun onFeedStartClick() {
        if (isOnScreen) {
            play(currentSpeed)
            changeFeedControlState(FeedControlState.Playing(currentSpeed))
        } else {
            changeFeedControlState(FeedControlState.Paused(currentSpeed, isOnTop))
        }
    }

    // Shows the loader before reloading so the error view is replaced immediately.
    override fun retryLoadClicked() {
        view?.showItemsLoader()
        loadFeed()
    }

    override fun loadMore() {
        loadMorePage()
    }

    // The non-load-more path passes isHistory false, so this reload never starts playback by
    // itself.
    override fun loadFeed(isLoadMore: Boolean) {
        if (isLoadMore) {
            loadMorePage()
        } else {
            loadFirstPage(false)
        }
    }

    // Sends the card's position as a string with the analytics event. Nothing is sent if the topic
    // has no card in the list.
    override fun onContextMenuOpened(topicId: String) {
        getCardByTopicId(topicId)?.let {
            sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION,
                    AnalyticsEvent.OPEN_TOPIC_CONTEXT, it.position.toString())
        }
    }

    // Saves only the gender field, and success and failure are both ignored.
    override fun genderSelected(gender: Gender) {
        saveProfileUseCase.init(ProfileBaseFields(gender = gender))
        saveProfileUseCase.executeBy({ }, { })
    }

    // A call while another load runs is dropped. The null cursor asks for the first page, and a
    // successful response replaces every card. hasMore uses the size before validation and
    // duplicate removal: 20 returned cards with 3 dropped still give hasMore true with 17 shown. A
    // FEED_STATS card's feedTimeout is multiplied by 1000, so a value of 300 becomes 300000 ms. A
    // FEED_CONSTRUCTION error changes neither the loader nor listLoadError.
    private fun loadFirstPage(isHistory: Boolean) {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false
        getFeedUseCase.init(null, FEED_LOAD_LIMIT)
        getFeedUseCase.executeBy({ newCards ->
            loadingInProgress = false
            cards.clear()
            val originalNewCardsSize = newCards.size
            validateCards(newCards)
            removeDuplicates(newCards)
            cards.addAll(newCards)
            notificationManager.onNewCardsLoaded(newCards)
            hasMore = originalNewCardsSize == FEED_LOAD_LIMIT
            cards.find { it.contentType == FeedContentType.FEED_STATS }?.let {
                val feedStats = it.content as FeedStats
                feedTimeout = feedStats.feedTimeout * 1000L
            }
            view?.showList()
            view?.itemSetChanged(hasMore)

            // Playback starts here only for a soft reset or ready event and only while resumed and
            // on screen. Otherwise the control keeps its previous state.
            if (isHistory && isResumedAndOnScreen()) {
                play(currentSpeed)
                changeFeedControlState(FeedControlState.Playing(currentSpeed))
            }
        }, { error ->
            loadingInProgress = false
            if (error is ApiErrorException && error.apiError.error == ApiError.FEED_CONSTRUCTION) {
                // no action required
            } else {
                listLoadError = true
                view?.showItemsLoadError()
            }
        }, { }, withProgress = false)
    }

    // Uses the last card's id as the cursor and leaves listLoadError unchanged. The insert starts
    // at the old size and counts the cards that remain after filtering. For example, 40 existing
    // cards and 20 fetched with 2 duplicates insert 18 rows at position 40, and hasMore stays
    // true.
    private fun loadMorePage() {
        if (loadingInProgress) return
        loadingInProgress = true
        getFeedUseCase.init(getLastCardId(), FEED_LOAD_LIMIT)
        getFeedUseCase.executeBy({ newCards ->
            loadingInProgress = false

            val cardsCount = cards.size
            val newItemsCount = newCards.size
            validateCards(newCards)
            removeDuplicates(newCards)
            cards.addAll(newCards)
            notificationManager.onNewCardsLoaded(newCards)
            hasMore = newItemsCount == FEED_LOAD_LIMIT
            view?.itemRangeInserted(cardsCount, newCards.size, hasMore)
        }, { error ->
            loadingInProgress = false
            view?.showItemsLoadError()
        })
    }

    // Going to the background stamps the time and makes NotificationManager release its held card.
    // On return, a full reload happens only when a stamp exists, takeoffStatus.keepaliveTimeout is
    // non-zero and the time away exceeds feedTimeout. With feedTimeout 300000 ms, 301000 ms away
    // reloads, while 299000 ms away only resumes a Paused-on-top feed. The reload leaves the
    // control Hidden through clearFeed.
    override fun goneToBackground(inBackground: Boolean) {
        super.goneToBackground(inBackground)
        if (inBackground) {
            lastGoneToBgEvent = SystemClock.elapsedRealtime()
            notificationManager.onGoneToBackground()
        } else {
            if (lastGoneToBgEvent != 0L &&  takeoffStatus.keepaliveTimeout != 0 &&
                    SystemClock.elapsedRealtime() - lastGoneToBgEvent > feedTimeout) {
                lastGoneToBgEvent = 0L
                clearFeed()
                loadFeed()
            } else {
                if (isResumedAndOnScreen()) {
                    val pausedState = feedControlState as? FeedControlState.Paused
                    if (pausedState?.isOnTop == true) {
                        play(currentSpeed)
                        changeFeedControlState(FeedControlState.Playing(currentSpeed))
                    }
                }
            }
        }
    }

    private fun isResumedAndOnScreen(): Boolean {
        return isOnScreen && isResumed
    }

    // Invalid cards are dropped. A card already in the list is not inserted again, and for a topic
    // it is passed to NotificationManager as a created topic. A new card reaches the top of the
    // list only when NotificationManager declines to hold it as a notification.
    fun onCardCreated(event: CardCreatedEvent) {
        val card = event.card

        if (!isCardValid(card)) return

        if (getCardById(card.id) != null) {
            if (card.contentType == FeedContentType.TOPIC) {
                onTopicCreatedEvent(card.content as Topic)
            }
            return
        }

        if (notificationManager.onCardCreated(card)) {
            addCardToTopAndUpdateFeed(card)
        }
    }

    // Each of these event overrides lets the base class update the list first and then applies the
    // same event to NotificationManager's tracked topics and held card.
    override fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        super.onAuthorUpdated(event)
        notificationManager.onAuthorUpdated(event)
    }

    override fun onTopicUpdated(topic: Topic) {
        super.onTopicUpdated(topic)
        notificationManager.onTopicUpdated(topic)
    }

    override fun onTopicUpdated(event: TopicUpdatedEvent) {
        super.onTopicUpdated(event)
        notificationManager.onTopicUpdated(event)
    }

    override fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
        super.onUserTopicUpdated(event)
        notificationManager.onUserTopicUpdated(event)
    }

    override fun onCardRemoved(idEvent: IdEvent) {
        super.onCardRemoved(idEvent)
        notificationManager.onCardRemoved(idEvent)
    }

    override fun onTopicRemoved(idEvent: IdEvent) {
        super.onTopicRemoved(idEvent)
        notificationManager.onTopicRemoved(idEvent)
    }

    // Only sets the flag. The next onResume decides whether the onboarding is actually shown.
    override fun returnsFromTopic() {
        // show filter on onBoarding right after the third topic is shown
        needToShowFilterOnboarding = appPreferences.getTopicShownTimes() >= 3
    }

    // ownReactionType is read after the base handling has run. Analytics are sent only when it is
    // still null at that point, and only for a topic that has a card in the list.
    override fun onTopicLikeClick(topic: Topic) {
        super.onTopicLikeClick(topic)
        if (topic.reactions!!.ownReactionType == null) {
            getCardByTopicId(topic.id)?.let {
                sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION,
                        AnalyticsEvent.LIKE_TOPIC, it.position.toString())
            }
        }
    }

    // Removes incoming cards already present in cards, or equal to the held notification card. In
    // loadFirstPage cards has just been cleared, so there only the held card can cause a removal.
    private fun removeDuplicates(list: MutableList<Card<*>>) {
        list.removeAll { getCardById(it.id) != null || notificationManager.cardNotificationId == it.id }
    }

    // The visible range and lobby flag feed the notification choice in showActualNotification.
    override fun visibleContentChanged(contentInfo: IPebolessFeedPresenter.VisibleContentInfo) {
        notificationManager.visibleContentChanged(contentInfo)
    }

    // While the lobby is expanded, the subscreen path gains "giver_mode_full_screen" and a Playing
    // feed is paused. Collapsing restores the plain "feed" subscreen and resumes only a feed
    // paused at the top.
    override fun talkLobbyStateChanged(isExpanded: Boolean) {
        if (isExpanded) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, listOf("feed", "giver_mode_full_screen"), isOnScreen)
            if (isResumedAndOnScreen()) {
                if (feedControlState is FeedControlState.Playing) {
                    pause()
                    changeFeedControlState(FeedControlState.Paused(currentSpeed, isOnTop))
                }
            }
        } else {
            navigationManager.changeSubscreen(screenKey, subscreenKey, "feed", isOnScreen)
            if (isResumedAndOnScreen()) {
                val pausedState = feedControlState as? FeedControlState.Paused
                if (pausedState?.isOnTop == true) {
                    play(currentSpeed)
                    changeFeedControlState(FeedControlState.Playing(currentSpeed))
                }
            }
        }
    }

    // this.isOnScreen is read after the base call has handled the new value, and the subscreen key
    // is set current only when the feed is on screen.
    override fun viewOnScreen(isOnScreen: Boolean) {
        super.viewOnScreen(isOnScreen)
        if (this.isOnScreen) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
        onIsOnResumeOrOnScreenChanged()
    }

    // Paused with isOnTop false stays paused, and Hidden is never touched. In all other cases the
    // feed plays exactly when it is both resumed and on screen.
    private fun onIsOnResumeOrOnScreenChanged() {
        if (isResumedAndOnScreen()) {
            val pausedState = feedControlState as? FeedControlState.Paused
            if (pausedState?.isOnTop == true) {
                play(currentSpeed)
                changeFeedControlState(FeedControlState.Playing(currentSpeed))
            }
        } else {
            if (feedControlState is FeedControlState.Playing) {
                pause()
                changeFeedControlState(FeedControlState.Paused(currentSpeed, isOnTop))
            }
        }
    }

    // Taps change speed only while the feed is playing. Each tap advances currentSpeed with next()
    // and restarts playback at the new speed.
    override fun feedControlClicked() {
        if (feedControlState !is FeedControlState.Playing) return
        currentSpeed = currentSpeed.next()
        play(currentSpeed)
        changeFeedControlState(FeedControlState.Playing(currentSpeed))
    }

    // The local copy makes the smart casts below possible. A Paused state with the same isOnTop is
    // left alone. Returning to the top plays only if the feed is on screen, and otherwise the
    // pause is re-recorded with the new flag. Leaving the top while playing shows the hint and
    // pauses.
    override fun feedOnTopChanged(isOnTop: Boolean) {
        this.isOnTop = isOnTop
        val feedControlState = feedControlState
        if (feedControlState is FeedControlState.Paused) {
            if (feedControlState.isOnTop == isOnTop) return
            if (isOnTop && isOnScreen) {
                play(currentSpeed)
                changeFeedControlState(FeedControlState.Playing(currentSpeed))
            } else {
                pause()
                changeFeedControlState(FeedControlState.Paused(currentSpeed, isOnTop))
            }
        } else if (feedControlState is FeedControlState.Playing) {
            if (isOnTop) return
            showPauseHintIfNeeded()
            pause()
            changeFeedControlState(FeedControlState.Paused(currentSpeed, isOnTop))
        }
    }

    // The count is kept in preferences, so the hint appears on at most 7 pauses in total.
    private fun showPauseHintIfNeeded() {
        if (appPreferences.getFeedPauseHintShownTimes() < 7) {
            view?.showFeedPausedHint()
            appPreferences.incrementFeedPauseHintShown()
        }
    }

    // Also used to apply a new speed while already playing, and errors are not surfaced.
    private fun play(speed: FeedSpeed) {
        startFeedUseCase.init(speed)
        startFeedUseCase.executeSilently()
    }

    private fun pause() {
        stopFeedUseCase.executeSilently()
    }

    // The only writer of feedControlState, so every state change reaches the view.
    private fun changeFeedControlState(feedControlState: FeedControlState) {
        this.feedControlState = feedControlState
        view?.feedControlStateChanged(feedControlState)
    }

    // After unsubscribe the pending result callback never runs, so the loading flag has to be
    // cleared here.
    private fun stopLoadingFeed() {
        loadingInProgress = false
        getFeedUseCase.unsubscribe()
    }

    // The status value itself is not read. A takeoff update only re-issues start at the current
    // speed while the feed is on screen and playing.
    private fun onTakeoffUpdated(dummy: TakeoffStatus) {
        if (isOnScreen && feedControlState is FeedControlState.Playing) {
            play(currentSpeed)
        }
    }

    private fun onTopicCreatedEvent(topic: Topic) {
        notificationManager.onTopicCreatedEvent(topic)
    }

    // Sends a single event with a null fourth argument, and failures are ignored.
    private fun sendAnalytics(category: String, event: String, value: String?) {
        sendAnalyticsUseCase.init(category, event, value, null)
        sendAnalyticsUseCase.executeSilently()
    }

    // Returns the index of the first SYSTEM_QUESTION card whose content id matches, or -1 when
    // none matches.
    private fun getCardPositionBySystemQuestionId(id: String): Int {
        var i = 0
        val size = cards.size
        while (i < size) {
            val card = cards[i]
            if (card.contentType == FeedContentType.SYSTEM_QUESTION) {
                val content = card.content as SystemQuestion?
                if (content?.id == id) return i
            }
            i++
        }
        return -1
    }

    // The interval with take(1) acts as a single 5000 ms delay on the computation scheduler, and
    // the result is handled on the main thread. The position is looked up when the timer fires
    // because the list may have changed in the meantime. Each new timer joins the previous
    // subscription, so onDestroy cancels every pending one.
    private fun removeSystemQuestion(question: SystemQuestion) {
        removeSystemQuestionSubscription = Subscriptions.from(removeSystemQuestionSubscription,
                Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val systemQuestionCardPosition = getCardPositionBySystemQuestionId(question.id)
                    if (systemQuestionCardPosition >= 0) {
                        cards.removeAt(systemQuestionCardPosition)
                        view?.itemRemoved(systemQuestionCardPosition)
                    }
                })
    }

    // Insertion is skipped after a load error, during a load, or when the feed is not Playing.
    // NotificationManager clears cardNotification after calling this even when it returns early,
    // so in that case the held card does not enter the list.
    override fun addCardToTopAndUpdateFeed(card: Card<*>) {
        if (listLoadError) return
        if (loadingInProgress) return
        if (feedControlState !is FeedControlState.Playing) return
        super.addCardToTopAndUpdateFeed(card)
    }

    // Holds at most one card back from the list while its topic is the notification candidate, and
    // releases it through addCardToTopAndUpdateFeed when another topic takes its place. It reads
    // cards, gson and view from the outer presenter.
    private inner class NotificationManager {
        /**
         * Notification candidates, newest first when added at index 0. Each entry is a topic whose
         * giver call was allowed when it was added.
         */
        private val notificationTopics = ArrayList<Topic>()
        /**
         * Card kept out of the list because its topic arrived through onCardCreated as a
         * notification.
         */
        private var cardNotification: Card<Topic>? = null
        /**
         * The -1 bounds match no real list index, so every topic counts as not visible until the
         * view reports its first range.
         */
        private var currentContentInfo = IPebolessFeedPresenter.VisibleContentInfo(-1, -1, false)

        /**
         * Read by removeDuplicates so a loaded page cannot also contain the held card.
         */
        val cardNotificationId: String? get() = cardNotification?.id

        /**
         * Drops the held card without inserting it and hides the notification.
         */
        fun clearNotifications() {
            cardNotification = null
            notificationTopics.clear()
            view?.showNotification(null, false)
        }

        /**
         * Applies only to tracked topics. If the skipped topic is the held card, the card goes
         * into the list with its giver call turned off before the next notification is chosen.
         */
        fun onTopicSkipped(topic: Topic) {
            val topicPosition = getNotificationTopicPositionById(topic.id)
            if (topicPosition >= 0) {
                notificationTopics.removeAt(topicPosition)
                if (isNotificationCardByTopicId(topic.id)) {
                    cardNotification?.content?.userTopic?.isGiverCallAllowed = false
                    cardNotification?.let {
                        addCardToTopAndUpdateFeed(it)
                        cardNotification = null
                    }
                }
                showActualNotification()
            }
        }

        /**
         * Topics are appended after the existing candidates, so fresher ones added at index 0 stay
         * in front. Each topic card must carry a userTopic, or the !! throws.
         */
        fun onNewCardsLoaded(newCards: MutableList<Card<*>>) {
            newCards
                    .filter { it.contentType == FeedContentType.TOPIC }
                    .map { it.content as Topic }
                    .filter { it.userTopic!!.isGiverCallAllowed }
                    .filter { getNotificationTopicById(it.id) == null }
                    .forEach { notificationTopics.add(it) }
            showActualNotification()
        }

        /**
         * Forgets every candidate and releases the held card into the list with its giver call
         * turned off, then hides the notification.
         */
        fun onGoneToBackground() {
            notificationTopics.clear()
            cardNotification?.let {
                it.content?.userTopic?.isGiverCallAllowed = false
                addCardToTopAndUpdateFeed(it)
                cardNotification = null
            }
            view?.showNotification(null, false)
        }

        @Suppress("unchecked_cast")
        fun onCardCreated(card: Card<*>): Boolean {
            if (card.contentType == FeedContentType.TOPIC) {
                val topic = card.content as Topic
                if (topic.userTopic!!.isGiverCallAllowed) {
                    cardNotification?.let {
                        addCardToTopAndUpdateFeed(it)
                        cardNotification = null
                    }
                    cardNotification = card as Card<Topic>
                    notificationTopics.add(0, card.content as Topic)
                    showActualNotification()
                    return false
                }
            }
            return true
        }

        /**
         * Updates a tracked topic in place from a full Topic. Untracked topics are ignored.
         */
        fun onTopicUpdated(topic: Topic) {
            val topicPos = getNotificationTopicPositionById(topic.id)
            if (topicPos >= 0) {
                updateNotificationTopic(topicPos, topic)
                showActualNotification()
            }
        }

        /**
         * Events whose JSON has no id are ignored. Otherwise the tracked topic is patched from the
         * JSON.
         */
        fun onTopicUpdated(event: TopicUpdatedEvent) {
            val json = event.jsonObject
            val topicId = json.getId() ?: return

            val topicPos = getNotificationTopicPositionById(topicId)
            if (topicPos >= 0) {
                updateNotificationTopic(topicPos, json)
                showActualNotification()
            }
        }

        /**
         * For a tracked topic, the userTopic is patched and the topic stays a candidate only while
         * its giver call is allowed. Otherwise it is removed, after releasing the held card when
         * it belongs to that userTopic. For an untracked topic, the matching list card is patched
         * and put first when its giver call has become allowed.
         */
        fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
            val json = event.jsonObject
            val userTopicId = json.getId() ?: return
            val userTopicPos = getNotificationTopicPositionByUserTopicId(userTopicId)

            if (userTopicPos >= 0) {
                if (updateNotificationUserTopic(userTopicPos, json).isGiverCallAllowed) {
                    showActualNotification()
                } else {
                    cardNotification?.let {
                        if (isNotificationCardByUserTopicId(userTopicId)) {
                            addCardToTopAndUpdateFeed(it)
                            cardNotification = null
                        }
                    }
                    notificationTopics.removeAt(userTopicPos)
                    showActualNotification()
                }
            } else {
                getCardByUserTopicId(userTopicId)?.let {
                    it.content!!.userTopic!!.populateFromJson(json, gson)
                    if (it.content!!.userTopic!!.isGiverCallAllowed) {
                        notificationTopics.add(0, it.content!!)
                        showActualNotification()
                    }
                }
            }
        }

        /**
         * The held card's author and every matching candidate's author are patched from the JSON.
         * The notification refreshes once per matching candidate, not for the held card alone.
         */
        fun onAuthorUpdated(event: AuthorUpdatedEvent) {
            val json = event.jsonObject
            val authorId = json.getId() ?: return
            cardNotification?.content?.author?.let {
                if (it.id == authorId) {
                    it.populateFromJson(json, gson)
                }
            }

            notificationTopics
                    .mapNotNull { it.author }
                    .filter { it.id == authorId }
                    .forEach {
                        it.populateFromJson(json, gson)
                        showActualNotification()
                    }
        }

        /**
         * Compares the event id with the held card's id only. On a match, the card's topic is
         * removed from the candidates if present, and the held card is dropped without being
         * inserted.
         */
        fun onCardRemoved(idEvent: IdEvent) {
            val topicId = idEvent.id
            cardNotification?.let {
                if (it.id == topicId) {
                    val topic = cardNotification!!.content!!

                    val topicPosition = getNotificationTopicPositionById(topic.id)
                    if (topicPosition >= 0) {
                        notificationTopics.removeAt(topicPosition)
                        showActualNotification()
                    }

                    cardNotification = null
                }
            }
        }

        /**
         * Drops the held card by id without inserting it, then removes the topic from the
         * candidates if it is tracked.
         */
        fun onTopicRemoved(idEvent: IdEvent) {
            val topicId = idEvent.id
            cardNotification?.let {
                if (it.id == topicId) {
                    cardNotification = null
                }
            }

            val topicPos = getNotificationTopicPositionById(topicId)
            if (topicPos >= 0) {
                notificationTopics.removeAt(topicPos)
                showActualNotification()
            }
        }

        /**
         * Ignores topics already tracked or not allowing a giver call. The held card is released
         * into the list only when other candidates exist, and the new topic then goes first.
         */
        fun onTopicCreatedEvent(topic: Topic) {
            if (getNotificationTopicById(topic.id) != null) return
            if (!topic.userTopic!!.isGiverCallAllowed) return

            if (!notificationTopics.isEmpty()) {
                cardNotification?.let {
                    addCardToTopAndUpdateFeed(it)
                    cardNotification = null
                }
            }

            notificationTopics.add(0, topic)
            showActualNotification()
        }

        /**
         * Refreshes only when the new info is not equal to the stored one, which avoids repeated
         * view updates while scrolling.
         */
        fun visibleContentChanged(contentInfo: IPebolessFeedPresenter.VisibleContentInfo) {
            if (currentContentInfo == contentInfo) return
            currentContentInfo = contentInfo
            showActualNotification()
        }

        /**
         * With the lobby collapsed, the first candidate whose card is outside the visible range is
         * shown, and this can be null. With the lobby expanded, the first candidate is shown
         * regardless. For example, with candidates [A, B] and A's card at index 3 in range 2..5, B
         * is shown, and a held card for A is released into the list.
         */
        private fun showActualNotification() {
            if (notificationTopics.isEmpty()) {
                view?.showNotification(null, false)
                return
            }

            val topicToShow = if (!currentContentInfo.talkLobbyExpanded)
                notificationTopics.firstOrNull { !hasTopicInContentRange(it.id) }
            else notificationTopics.first()

            cardNotification?.let {
                if (it.content?.id != topicToShow?.id) {
                    addCardToTopAndUpdateFeed(it)
                    cardNotification = null
                }
            }

            view?.showNotification(topicToShow, false)
        }

        /**
         * The bounds are inclusive. A topic without a card in the list counts as not visible.
         */
        private fun hasTopicInContentRange(id: String): Boolean {
            getCardByTopicId(id)?.let {
                val cardIndex = cards.indexOf(it)
                return currentContentInfo.firstPosition <= cardIndex && cardIndex <= currentContentInfo.lastPosition
            }
            return false
        }

        /**
         * Patches the tracked topic at index from the event JSON.
         */
        private fun updateNotificationTopic(index: Int, json: JsonObject) {
            notificationTopics[index].populateFromJson(json, gson)
        }

        /**
         * Copies fields from the given Topic into the tracked one through update.
         */
        private fun updateNotificationTopic(index: Int, topic: Topic) {
            notificationTopics[index].update(topic)
        }

        /**
         * Returns the patched userTopic so the caller can read its new giver-call flag. The topic
         * at index must have a userTopic.
         */
        private fun updateNotificationUserTopic(index: Int, json: JsonObject): UserTopic {
            val userTopic = notificationTopics[index].userTopic!!
            userTopic.populateFromJson(json, gson)
            return userTopic
        }

        /**
         * Linear search that returns the first matching index, or -1 when there is none.
         */
        private fun getNotificationTopicPositionById(id: String): Int {
            val size = notificationTopics.size
            for (i in 0 until size) {
                if (notificationTopics[i].id == id) {
                    return i
                }
            }
            return -1
        }
        /**
         * Used as a duplicate check before topics are added to the candidates.
         */
        private fun getNotificationTopicById(id: String): Topic? = notificationTopics.find { it.id == id }

        /**
         * Both checks are false when there is no held card.
         */
        private fun isNotificationCardByTopicId(id: String) = cardNotification?.content?.id == id
        private fun isNotificationCardByUserTopicId(id: String) = cardNotification?.content?.userTopic?.id == id

        /**
         * Matches on the nested userTopic id rather than the topic id, and returns -1 when nothing
         * matches.
         */
        private fun getNotificationTopicPositionByUserTopicId(id: String): Int {
            return notificationTopics.indexOfFirst { it.userTopic?.id == id }
        }
    }
}
