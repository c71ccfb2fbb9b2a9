/*
 * Drives a screen that holds two card feeds, a live one and a personal one, and shows one of them
 * at a time through the base presenter's cards list. Each feed keeps its own FeedData with cards,
 * paging flags, a scroll anchor and a count of topics that arrived off screen. Switching feeds
 * copies the chosen feed's cards into the displayed list and restores its scroll and new-topic
 * info. Server events fan out to the base presenter, both FeedData instances and the
 * NotificationManager, which holds giver-call topics out of the feed as a single notification.
 * subscribeToEvents must run for resets, created topics and badge counters to arrive.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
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
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase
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
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.AdvertisingProject
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.feed.TypifiedContent
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.UserTopic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract.IDoubleFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract.IDoubleFeedPresenter.VisibleContentInfo
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract.IDoubleFeedView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView
import java.util.concurrent.TimeUnit
import kotlin.UninitializedPropertyAccessException
import kotlin.math.max
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

/**
 * Forwards most collaborators to BaseFeedPresenter and keeps as private vals only those this
 * subclass calls itself. sendAnalytics goes through the base presenter's sendAnalyticsUseCase,
 * while sendAnalyticsEvent uses the separately injected analyticsUseCase.
 */
class DoubleFeedPresenter(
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
        private val analyticsUseCase: SendAnalyticsUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val getPersonalFeedUseCase: GetPersonalFeedUseCase,
        private val getPersonalFeedCounterUpdatedEventsUseCase: GetPersonalFeedCounterUpdatedEventsUseCase,
        getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
        private val screenKey: String,
        paidFeaturesManager: IPaidFeaturesManager,
        removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
        stopFeaturingContentUseCase: StopFeaturingContentUseCase,
        sendGiverRequestUseCase: SendGiverRequestUseCase,
        cancelGiverRequestUseCase: CancelGiverRequestUseCase,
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
) : BaseFeedPresenter<IDoubleFeedView>(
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
), IDoubleFeedPresenter {
    // Tracks the topics eligible for the on-screen notification and at most one withheld topic
    // card. It is internal, so code elsewhere in the module can reach it.
    internal val notificationManager = NotificationManager()

    // Chain of pending delayed system-question removals. Each new removal wraps the previous
    // subscription, so the single unsubscribe in onDestroy cancels every removal still waiting.
    private var removeSystemQuestionSubscription: Subscription = Subscriptions.empty()

    // Mirrors the talk lobby state reported by the view, and sendNavigation adds an extra marker
    // while it is true. It is reset to false on every view attach.
    private var isTalkLobbyExpanded = false

    // Random 12-character key naming this presenter instance's subscreen to the navigation
    // manager. It is generated once and stays fixed for the presenter's lifetime.
    private val subscreenKey = StringGenerator(length = 12).nextString()

    // The constructor argument is the marker that sendNavigation reports for this feed while it is
    // displayed.
    private val liveFeedData = FeedData("feed")
    private val personalFeedData = FeedData("feed_personal")

    // One-shot flag that returnsFromTopic sets and the next onResume consumes.
    private var needToShowFilterOnboarding = false

    // Server-pushed counter for the personal feed, added to that feed's off-screen topic count in
    // updateBadge. It is zeroed by clearFeed and when the personal feed is opened.
    private var personalFeedBadgeCount = 0

    // The initial feed follows the stored preference, and changeFeedClicked writes the choice
    // back, so a new presenter opens the last selected feed.
    private var currentFeedData = if (appPreferences.isCurrentFeedPersonal())
        personalFeedData else liveFeedData

    // Holds the elapsedRealtime milliseconds of the last move to background. 0 means nothing is
    // pending, and it is set back to 0 once a timeout reload has happened.
    private var lastGoneToBgEvent = 0L

    // Reference comparison with personalFeedData. Every live or personal branch below depends on
    // it, so it must be read after currentFeedData is reassigned.
    private val isPersonalFeed: Boolean
        get() = currentFeedData == personalFeedData

    // Reads delegate to the displayed feed's FeedData. Assigning through this property throws, so
    // loading state is always changed on liveFeedData or personalFeedData directly.
    override var loadingInProgress: Boolean
        get() = currentFeedData.loadingInProgress
        set(value) = throw UnsupportedOperationException()

    override var listLoadError: Boolean
        get() = currentFeedData.listLoadError
        set(value) = throw UnsupportedOperationException()

    // Passed to itemSetChanged and itemRangeInserted. After a feed switch it reflects the newly
    // displayed feed, because the getter follows currentFeedData.
    override var hasMore: Boolean
        get() = currentFeedData.hasMore
        set(value) = throw UnsupportedOperationException()

    // A re-attached view starts without this presenter's per-feed state. After the base attach,
    // the view gets back the feed type, the saved scroll anchor and the new-topic banner, and the
    // badge is recomputed.
    override fun onViewAttached() {
        isTalkLobbyExpanded = false
        super.onViewAttached()

        view?.changeFeedType(isPersonalFeed)
        view?.scrollToPositionWithOffset(currentFeedData.topCardPosition, currentFeedData.topCardOffset)
        view?.restoreNewTopicInfo(currentFeedData.newestTopicTitle, currentFeedData.newTopicsCount)

        updateBadge()
    }

    // The green hint is requested before the base first-start work. The onboarding, the deferred
    // link and the gender dialog follow it, and navigation is reported last.
    override fun onFirstStarted() {
        if (appPreferences.needToShowGreenTopicHint) {
            view?.needToShowGreenHint(true, appPreferences.needToShowVoiceTopicHandOnly)
        }

        super.onFirstStarted()

        if (appPreferences.needToShowOnboarding) {
            view?.openOnboarding()
        }

        // A stored deferred link is opened once and then cleared, so it is not reopened on a later
        // first start.
        val deferredDeepLink = appPreferences.defferedDeepLink
        if (deferredDeepLink != null) {
            view?.openLinkHandlerActivity(deferredDeepLink)
            appPreferences.setDefferedDeepLink(null)
        }

        // A profile without a gender triggers the dialog, and its answer comes back through
        // genderSelected.
        if (profile.gender == null) {
            view?.showInputGenderDialog()
        }

        sendNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeSystemQuestionSubscription.unsubscribe()
    }

    // Shows the filter onboarding only when a topic return requested it and it was never shown
    // before. The request flag is cleared either way, so each request is honoured at most once.
    override fun onResume() {
        if (needToShowFilterOnboarding && !appPreferences.wasFilterOnboardingShown()) {
            view?.showFilterOnBoarding()
        }
        needToShowFilterOnboarding = false
    }

    // A connection reset empties both feeds and shows the loader before reloading. Feed reset and
    // feed ready only cancel running requests and reload, so the current cards stay until a first
    // page replaces them. Every subscription here has a matching unsubscribe in
    // unsubscribeFromEvents.
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        getConnectionResetEventsUseCase.executeBy({
            clearFeed()
            loadFeed()
        })
        getFeedResetEventsUseCase.executeBy( {
            stopLoadingFeed()
            loadFeed()
        })
        getFeedReadyEventsUseCase.executeBy( {
            stopLoadingFeed()
            loadFeed()
        })
        getTopicCreatedNotificationEvents.executeBy(this::onTopicCreatedEvent)
        getPersonalFeedCounterUpdatedEventsUseCase.executeBy(this::onPersonalFeedCounterUpdatedEvent)
    }

    override fun unsubscribeFromEvents() {
        super.unsubscribeFromEvents()
        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getFeedReadyEventsUseCase.unsubscribe()
        getTopicCreatedNotificationEvents.unsubscribe()
        getPersonalFeedCounterUpdatedEventsUseCase.unsubscribe()
    }

    // Records that the filter onboarding was shown, which stops onResume from showing it again.
    override fun filterOnboardingShown() {
        appPreferences.setWasFilterOnboardingShown()
    }

    override fun onFilterClick() {
        view?.openFeedSettings()
    }

    // Membership in either of the two dice A/B groups opens the dice topic screen. Users in
    // neither group get the regular creation screen.
    override fun onCreateTopicClick() {
        val isInDiceTopicGroup = takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC_NEWBIE)
                || takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC)

        if (isInDiceTopicGroup) {
            view?.openDiceTopicScreen()
        } else {
            view?.openTopicCreateScreen()
        }
    }

    override fun onFeedStartClick() {
    }

    // Requests are cancelled first so a late response cannot refill the emptied lists. Then both
    // feeds are emptied, the badge is zeroed and the view is reset to a loader. Notification
    // state, including any withheld card, is dropped without returning that card to a feed.
    override fun clearFeed() {
        stopLoadingFeed()

        liveFeedData.clear()
        personalFeedData.clear()

        personalFeedBadgeCount = 0
        updateBadge()

        // hasMore is false at this point because FeedData.clear resets it on both feeds.
        view?.itemSetChanged(hasMore)
        view?.showItemsLoader()

        notificationManager.clearNotifications()
        // The stored visible range referred to rows that no longer exist, so it is reset to the
        // empty range.
        notificationManager.clearVisibleContentInfo()
    }

    override fun reloadFeeds() {
        loadFeed()
    }

    // Runs the base skip first, then removes the topic from the notification queue, which may put
    // a withheld card back into its feed. After that, the feed card is marked as no longer
    // allowing a giver call and its row is redrawn. Topic cards are expected to carry content and
    // a userTopic here.
    override fun onSkipClick(topic: Topic) {
        super<BaseFeedPresenter>.onSkipClick(topic)
        notificationManager.onTopicSkipped(topic)
        val card = getCardByTopicId(topic.id)
        if (card != null) {
            card.content!!.userTopic!!.isGiverCallAllowed = false
            val cardPosition = getCardPositionById(card.id)
            view?.itemChanged(cardPosition)
        }
    }

    // The question card is removed from the list only after a 5 second delay, see
    // removeSystemQuestion. The answer is sent at once with empty success and error callbacks.
    override fun onAnswerClick(question: SystemQuestion, value: String) {
        removeSystemQuestion(question)

        sendSystemQuestionAnswerUseCase.init(question.id, value)
        sendSystemQuestionAnswerUseCase.executeBy({}, {})
    }

    // Retries only the first page of the feed on screen. The other feed keeps whatever state it
    // has.
    override fun retryLoadClicked() {
        view?.showItemsLoader()
        if (isPersonalFeed) {
            loadFirstPersonalPage()
        } else {
            loadFirstLivePage()
        }
    }

    // Only the displayed feed pages forward. The hidden feed keeps its cards until it is shown
    // again.
    override fun loadMore() {
        if (isPersonalFeed) {
            loadMorePersonalPage()
        } else {
            loadMoreLivePage()
        }
    }

    // Requests the first page of both feeds, so switching feeds can show data without another
    // request. A feed whose request is already running is skipped by its own guard.
    override fun loadFeed(reset: Boolean) {
        loadFirstLivePage()
        loadFirstPersonalPage()
    }

    // card.position is a property of the base card model, sent as the analytics value. Nothing is
    // sent if no card holds the topic.
    override fun onContextMenuOpened(topicId: String) {
        val card = getCardByTopicId(topicId)
        if (card != null) {
            sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION, AnalyticsEvent.OPEN_TOPIC_CONTEXT, card.position.toString())
        }
    }

    // A completed onboarding reloads both feeds from scratch and is never shown again. If it is
    // abandoned, the screen is finished.
    override fun onboardingClosed(completed: Boolean) {
        if (completed) {
            clearFeed()
            loadFeed()
            appPreferences.needToShowOnboarding = false
        } else {
            view?.finish()
        }
    }

    // Saves only the gender field, with empty result callbacks.
    override fun genderSelected(gender: Gender) {
        saveProfileUseCase.init(ProfileBaseFields(gender = gender))
        saveProfileUseCase.executeBy({}, {})
    }

    // The banner info is stored for the displayed feed, so changeFeedClicked can restore it later.
    // While the personal feed is shown, updateBadge sets the badge to 0.
    override fun newTopicInfoChanged(title: String?, count: Int) {
        currentFeedData.saveNewTopicInfo(title, count)
        if (isPersonalFeed) {
            updateBadge()
        }
    }

    // Loads the live feed's first page, and its guard stops a second request on the shared use
    // case while one is running. listLoadError is cleared at the start, which lets pushed cards be
    // inserted again once this load succeeds.
    private fun loadFirstLivePage() {
        if (liveFeedData.loadingInProgress) {
            return
        }
        liveFeedData.loadingInProgress = true
        liveFeedData.listLoadError = false

        // A null lastId requests the first page. The limit of 20 is also the full-page size tested
        // for hasMore.
        getFeedUseCase.init(lastId = null, limit = 20)
        getFeedUseCase.executeBy(
                onNext = { newCards ->
                    liveFeedData.loadingInProgress = false
                    liveFeedData.cards.clear()
                    val size = newCards.size
                    validateCards(newCards)
                    liveFeedData.removeDuplicates(newCards)
                    liveFeedData.cards.addAll(newCards)
                    liveFeedData.hasMore = (size == 20)

                    if (!isPersonalFeed) {
                        // hasMore comes from the raw response size, before validation and
                        // deduplication. With 20 cards returned and 3 dropped, hasMore is still
                        // true, while 13 returned gives false. The shown list and the
                        // notifications are updated only when the live feed is on screen.
                        // Otherwise the cards wait in liveFeedData until changeFeedClicked copies
                        // them.
                        cards.clear()
                        cards.addAll(liveFeedData.cards)
                        view?.showList()
                        view?.itemSetChanged(hasMore)
                        notificationManager.onNewCardsLoaded(newCards)
                    }
                },
                onError = { throwable ->
                    liveFeedData.loadingInProgress = false
                    if (throwable is ApiErrorException && throwable.apiError.error == ApiError.FEED_CONSTRUCTION) return@executeBy

                    liveFeedData.listLoadError = true
                    if (!isPersonalFeed) {
                        // A FEED_CONSTRUCTION error leaves listLoadError false and shows nothing.
                        // Any other error flags the feed, which makes addCardToTopAndUpdateFeed
                        // ignore pushed cards until the next successful load. The error view
                        // appears only if the live feed is on screen.
                        view?.showItemsLoadError()
                    }
                },
                handleErrors = false
        )
    }

    // Same flow as loadFirstLivePage, but for personalFeedData and getPersonalFeedUseCase, with
    // the on-screen checks inverted.
    private fun loadFirstPersonalPage() {
        if (personalFeedData.loadingInProgress) {
            return
        }
        personalFeedData.loadingInProgress = true
        personalFeedData.listLoadError = false

        getPersonalFeedUseCase.init(lastId = null, limit = 20)
        getPersonalFeedUseCase.executeBy(
                onNext = { newCards ->
                    personalFeedData.loadingInProgress = false
                    personalFeedData.cards.clear()
                    val size = newCards.size
                    validateCards(newCards)
                    personalFeedData.removeDuplicates(newCards)
                    personalFeedData.cards.addAll(newCards)
                    personalFeedData.hasMore = (size == 20)

                    if (isPersonalFeed) {
                        cards.clear()
                        cards.addAll(personalFeedData.cards)
                        view?.showList()
                        view?.itemSetChanged(hasMore)
                        notificationManager.onNewCardsLoaded(newCards)
                    }
                },
                onError = { throwable ->
                    personalFeedData.loadingInProgress = false
                    if (throwable is ApiErrorException && throwable.apiError.error == ApiError.FEED_CONSTRUCTION) return@executeBy

                    personalFeedData.listLoadError = true
                    if (isPersonalFeed) {
                        view?.showItemsLoadError()
                    }
                },
                handleErrors = false
        )
    }

    // Requests the page after getLastCardId() from the base presenter. It is reached only through
    // loadMore while the live feed is displayed, so the presenter's cards mirror liveFeedData. On
    // failure only the loading flag is reset. listLoadError is left untouched.
    private fun loadMoreLivePage() {
        if (liveFeedData.loadingInProgress) {
            return
        }
        liveFeedData.loadingInProgress = true

        getFeedUseCase.init(lastId = getLastCardId(), limit = 20)
        getFeedUseCase.executeBy(
                onNext = { newCards ->
                    liveFeedData.loadingInProgress = false
                    val currentSize = liveFeedData.cards.size
                    val size = newCards.size
                    validateCards(newCards)
                    liveFeedData.removeDuplicates(newCards)
                    liveFeedData.cards.addAll(newCards)
                    liveFeedData.hasMore = (size == 20)

                    if (!isPersonalFeed) {
                        // currentSize was read from liveFeedData before the append, which equals
                        // the shown list's length while it mirrors this feed. For example, with 40
                        // cards held and 20 arriving, 2 of them duplicates, 18 rows are inserted
                        // starting at index 40.
                        cards.addAll(newCards)
                        notificationManager.onNewCardsLoaded(newCards)
                        view?.itemRangeInserted(currentSize, newCards.size, hasMore)
                    }
                },
                onError = {
                    liveFeedData.loadingInProgress = false

                    if (!isPersonalFeed) {
                        view?.showItemsLoadError()
                    }
                }
        )
    }

    // Personal counterpart of loadMoreLivePage. It also pages after getLastCardId(), which is
    // valid because loadMore calls it only while the personal feed is displayed.
    private fun loadMorePersonalPage() {
        if (personalFeedData.loadingInProgress) {
            return
        }
        personalFeedData.loadingInProgress = true

        getPersonalFeedUseCase.init(lastId = getLastCardId(), limit = 20)
        getPersonalFeedUseCase.executeBy(
                onNext = { newCards ->
                    personalFeedData.loadingInProgress = false
                    val currentSize = personalFeedData.cards.size
                    val size = newCards.size
                    validateCards(newCards)
                    personalFeedData.removeDuplicates(newCards)
                    personalFeedData.cards.addAll(newCards)
                    personalFeedData.hasMore = (size == 20)

                    if (isPersonalFeed) {
                        cards.addAll(newCards)
                        notificationManager.onNewCardsLoaded(newCards)
                        view?.itemRangeInserted(currentSize, newCards.size, hasMore)
                    }
                },
                onError = {
                    personalFeedData.loadingInProgress = false

                    if (isPersonalFeed) {
                        view?.showItemsLoadError()
                    }
                }
        )
    }

    // Going to background records the time, lets the base presenter react, flushes the
    // notification queue (returning any withheld card to its feed) and turns off giver calls on
    // every topic card in both feeds. Coming back clears and reloads both feeds if the absence
    // exceeded the keepalive timeout.
    override fun goneToBackground(toBackground: Boolean) {
        if (toBackground) {
            lastGoneToBgEvent = SystemClock.elapsedRealtime()
            super.goneToBackground(toBackground)
            notificationManager.onGoneToBackground()
            if (toBackground) {
                liveFeedData.goneToBackground()
                personalFeedData.goneToBackground()
            }
        } else {
            try {
                // A zero timestamp means no background move is pending, and a zero
                // keepaliveTimeout disables the reload.
                if (lastGoneToBgEvent != 0L && takeoffStatus.keepaliveTimeout != 0) {
                    // keepaliveTimeout is in seconds and is compared against milliseconds. With a
                    // timeout of 300, an absence longer than 300000 ms, such as 360000, triggers
                    // the reload, and anything shorter keeps the feed.
                    if (SystemClock.elapsedRealtime() - lastGoneToBgEvent > takeoffStatus.keepaliveTimeout * 1000) {
                        lastGoneToBgEvent = 0
                        clearFeed()
                        loadFeed()
                    }
                }
            } catch (e: UninitializedPropertyAccessException) {
                // Kotlin throws UninitializedPropertyAccessException when a lateinit property is
                // read before it is assigned. In that case the timeout check is skipped and the
                // current feed is kept.
                e.printStackTrace()
            }
        }
    }

    // Ignores invalid cards. A card the live feed already holds is not inserted again, but if it
    // is a topic it is still offered to the notification queue.
    override fun onCardCreatedEvent(event: CardCreatedEvent) {
        val card = event.card
        if (!isCardValid(card)) return

        if (liveFeedData.getCardById(card.id) != null) {
            if (card.contentType == FeedContentType.TOPIC) {
                onTopicCreatedEvent(card.content as Topic)
            }
            return
        }

        // onCardCreated returns false when it withholds the card as the notification, so the card
        // is inserted only when it returns true.
        if (notificationManager.onCardCreated(card, false)) {
            addCardToTopAndUpdateFeed(card, false)
        }
    }

    // Personal counterpart of onCardCreatedEvent. It checks personalFeedData for an existing card,
    // and a withheld card is tagged as personal.
    override fun onPersonalCardCreatedEvent(event: CardCreatedEvent) {
        val card = event.card
        if (!isCardValid(card)) return

        if (personalFeedData.getCardById(card.id) != null) {
            if (card.contentType == FeedContentType.TOPIC) {
                onTopicCreatedEvent(card.content as Topic)
            }
            return
        }

        if (notificationManager.onCardCreated(card, true)) {
            addCardToTopAndUpdateFeed(card, true)
        }
    }

    // While the personal feed is shown, pushed counters are ignored, because its badge is always 0
    // then. Otherwise the pushed value replaces the stored count.
    private fun onPersonalFeedCounterUpdatedEvent(event: CounterUpdatedEvent) {
        if (isPersonalFeed) return

        personalFeedBadgeCount = event.counter
        updateBadge()
    }

    // The badge sums the personal feed's off-screen topic count and the pushed counter. For
    // example, 2 topics that arrived while scrolled down plus a counter of 3 gives 5. The badge is
    // 0 while the personal feed is displayed.
    private fun updateBadge() {
        val badgeCount = if (isPersonalFeed) {
            0
        } else {
            personalFeedData.newTopicsCount + personalFeedBadgeCount
        }
        view?.changeBadge(badgeCount)
    }

    // The base presenter updates the shown list, and each FeedData then updates its own copy, so
    // the hidden feed is also current when it is switched in.
    override fun onCardUpdated(event: CardUpdatedEvent) {
        super.onCardUpdated(event)
        liveFeedData.onCardUpdated(event)
        personalFeedData.onCardUpdated(event)
    }

    // The notification manager is updated too, because a withheld card and the queued topics can
    // carry the same author.
    override fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        super.onAuthorUpdated(event)
        notificationManager.onAuthorUpdated(event)
        liveFeedData.onAuthorUpdated(event)
        personalFeedData.onAuthorUpdated(event)
    }

    override fun onTopicUpdated(topic: Topic) {
        super.onTopicUpdated(topic)
        notificationManager.onTopicUpdated(topic)
        liveFeedData.onTopicUpdated(topic)
        personalFeedData.onTopicUpdated(topic)
    }

    override fun onTopicUpdated(event: TopicUpdatedEvent) {
        super.onTopicUpdated(event)
        notificationManager.onTopicUpdated(event)
        liveFeedData.onTopicUpdated(event)
        personalFeedData.onTopicUpdated(event)
    }

    override fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
        super.onUserTopicUpdated(event)
        notificationManager.onUserTopicUpdated(event)
        liveFeedData.onUserTopicUpdated(event)
        personalFeedData.onUserTopicUpdated(event)
    }

    // The notification manager is told first. If the removed card is the withheld one, it is
    // dropped there rather than put back into a feed.
    override fun onCardRemoved(idEvent: IdEvent) {
        super.onCardRemoved(idEvent)
        notificationManager.onCardRemoved(idEvent)
        liveFeedData.onCardRemoved(idEvent)
        personalFeedData.onCardRemoved(idEvent)
    }

    // The notification manager drops the queued topic, and both feeds remove the matching topic
    // card and move their scroll anchor if needed.
    override fun onTopicRemoved(idEvent: IdEvent) {
        super.onTopicRemoved(idEvent)
        notificationManager.onTopicRemoved(idEvent)
        liveFeedData.onTopicRemoved(idEvent)
        personalFeedData.onTopicRemoved(idEvent)
    }

    // Arms the filter onboarding once the user has opened a topic 3 or more times. For example, at
    // the third return, the next onResume shows it unless it was shown before.
    override fun returnsFromTopic() {
        needToShowFilterOnboarding = appPreferences.topicShownTimes >= 3
    }

    override fun isUserIsInGroup(group: AbTestGroup): Boolean {
        return takeoffStatus.containsAbGroup(group)
    }

    override fun expandedTalkLobbyWasShown() {
        appPreferences.setExpandedTalkLobbyWasShown()
    }

    override fun isExpandedTalkLobbyWasShown(): Boolean {
        return appPreferences.expandedTalkLobbyWasShown()
    }

    // Puts a card at the top of the live or personal feed, unless that feed is loading or flagged
    // with an error. In that case the card is dropped, and the next full load is expected to bring
    // it.
    private fun addCardToTopAndUpdateFeed(card: Card<*>, personal: Boolean) {
        val feedData = if (personal) {
            personalFeedData
        } else {
            liveFeedData
        }
        if (!feedData.loadingInProgress && !feedData.listLoadError) {
            val position = feedData.addCardToTop(card)

            // The presenter's cards mirror the displayed feed, so the index addCardToTop returns
            // is also valid in that list.
            if (isPersonalFeed == personal) {
                cards.add(position, card)
                view?.itemInserted(position)
            }

            // For the displayed feed, the view handles the new-topic banner itself. For the hidden
            // feed, the title is counted in its FeedData so the banner or badge can show it later.
            if (card.contentType == FeedContentType.TOPIC) {
                if (personal == isPersonalFeed) {
                    view?.onTopicInserted((card.content as Topic).title!!)
                } else {
                    feedData.topicInserted((card.content as Topic).title!!)
                }
            }

            if (personal) {
                updateBadge()
            }
        }
    }

    // ownReactionType is checked after the base handler has run, and the like analytics is sent
    // only when it is null at that point.
    override fun onTopicLikeClick(topic: Topic) {
        super.onTopicLikeClick(topic)
        if (topic.reactions!!.ownReactionType == null) {
            val card = getCardByTopicId(topic.id)
            if (card != null) {
                sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION, AnalyticsEvent.LIKE_TOPIC, card.position.toString())
            }
        }
    }

    // Forwards the visible row range, which decides which queued topic the notification shows.
    override fun visibleContentChanged(contentInfo: VisibleContentInfo) {
        notificationManager.visibleContentChanged(contentInfo)
    }

    // Marks the hint for hand-only mode from now on and redisplays it in that mode.
    override fun onGreenHintClick() {
        appPreferences.needToShowVoiceTopicHandOnly = true
        view?.needToShowGreenHint(true, true)
    }

    override fun greenHintShown() {
        sendAnalyticsEvent(AnalyticsEvent.TAKE_GREEN_SHOWED)
    }

    // Stores the lobby state and reports it at once, because sendNavigation adds or drops the
    // full-screen marker based on it.
    override fun talkLobbyStateChanged(isTalkLobbyExpanded: Boolean) {
        this.isTalkLobbyExpanded = isTalkLobbyExpanded
        sendNavigation()
    }

    // Reports the displayed feed's marker. While the talk lobby is expanded, a second marker is
    // added as a list.
    private fun sendNavigation() {
        if (isTalkLobbyExpanded) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, listOf(currentFeedData.navigationMarker, "giver_mode_full_screen"), isOnScreen)
        } else {
            navigationManager.changeSubscreen(screenKey, subscreenKey, currentFeedData.navigationMarker, isOnScreen)
        }
    }

    // Checks the isOnScreen property after the base call rather than the argument, and claims the
    // current subscreen only when on screen.
    override fun viewOnScreen(isOnScreen: Boolean) {
        super.viewOnScreen(isOnScreen)
        if (this.isOnScreen) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    // Starting a discussion turns the green hint off permanently and hides it.
    override fun onDiscussClick(topic: Topic, location: ActiveTopicItemView.Location) {
        super<BaseFeedPresenter>.onDiscussClick(topic, location)
        appPreferences.needToShowGreenTopicHint = false
        view?.needToShowGreenHint(false, false)
    }

    // currentFeedData is swapped first because isPersonalFeed and hasMore derive from it. The
    // shown list is then rebuilt from the new feed and its scroll and banner are restored. Opening
    // the personal feed zeroes the pushed counter before the badge is recomputed. The choice is
    // persisted, and the visible range is reset because it refers to rows of the old list.
    override fun changeFeedClicked() {
        currentFeedData = if (isPersonalFeed) liveFeedData else personalFeedData
        view?.changeFeedType(isPersonalFeed)
        cards.clear()
        cards.addAll(currentFeedData.cards)
        view?.itemSetChanged(hasMore)
        view?.scrollToPositionWithOffset(currentFeedData.topCardPosition, currentFeedData.topCardOffset)
        showActualView()

        view?.restoreNewTopicInfo(currentFeedData.newestTopicTitle, currentFeedData.newTopicsCount)

        if (isPersonalFeed) {
            personalFeedBadgeCount = 0
        }

        updateBadge()

        sendNavigation()

        appPreferences.setCurrentFeedPersonal(isPersonalFeed)
        notificationManager.clearVisibleContentInfo()
    }

    // Saves the anchor for the displayed feed only, so each feed restores its own scroll position.
    override fun scrollPositionChanged(position: Int, offset: Int) {
        currentFeedData.savePosition(position, offset)
    }

    // Always reports under the GIVER_ONBOARD category with the value "1".
    private fun sendAnalyticsEvent(event: String) {
        analyticsUseCase.init(AnalyticsCategory.GIVER_ONBOARD, event, "1", null)
        analyticsUseCase.executeSilently()
    }

    // Cancels both page requests and resets the loading flags. Otherwise a cancelled request would
    // leave its flag set and the load guards would block every later load.
    private fun stopLoadingFeed() {
        getFeedUseCase.unsubscribe()
        getPersonalFeedUseCase.unsubscribe()
        liveFeedData.loadingInProgress = false
        personalFeedData.loadingInProgress = false
    }

    private fun onTopicCreatedEvent(topic: Topic) {
        notificationManager.onTopicCreatedEvent(topic)
    }

    private fun sendAnalytics(category: String, event: String, value: String) {
        sendAnalyticsUseCase.init(category, event, value, null)
        sendAnalyticsUseCase.executeSilently()
    }

    // Scans the presenter's displayed cards and returns -1 when no system-question card has that
    // id.
    private fun getCardPositionBySystemQuestionId(id: String): Int {
        for (i in 0 until cards.size) {
            val card = cards[i]
            if (card.contentType == FeedContentType.SYSTEM_QUESTION) {
                val question = card.content as SystemQuestion?
                if (question?.id == id) {
                    return i
                }
            }
        }
        return -1
    }

    // Removal is deferred by 5000 ms: one interval tick on the computation scheduler, delivered on
    // the main thread. The new subscription is combined with the previous chain, so earlier
    // pending removals stay cancellable together.
    private fun removeSystemQuestion(question: SystemQuestion) {
        val previousSubscription = removeSystemQuestionSubscription
        removeSystemQuestionSubscription = Subscriptions.from(previousSubscription, Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
            // The position is looked up when the timer fires, because cards may have moved during
            // the delay. The removal is skipped if the question is gone by then.
            val position = getCardPositionBySystemQuestionId(question.id)
            if (position < 0) return@subscribe
            cards.removeAt(position)
            view?.itemRemoved(position)
        })
    }

    // Per-feed state. Its cards list is this feed's own copy, and the presenter copies it into the
    // shown list on a switch or first page. Calls such as getCardByTopicId and getCardPositionById
    // made inside this class resolve to its private helpers, not to the presenter's.
    inner class FeedData(val navigationMarker: String) {
        internal val presenter get() = this@DoubleFeedPresenter
        /**
         * Holds the same card objects that are added to the presenter's list while this feed is
         * displayed.
         */
        val cards = mutableListOf<Card<*>>()
        var loadingInProgress = false
        var hasMore = false
        var listLoadError = false

        /**
         * Pixel-style offset of the anchor card. Together with topCardId it records where the user
         * scrolled, and it is 0 with a null id when at the very top.
         */
        var topCardOffset = 0
            private set
        /**
         * The anchor is stored by card id rather than by index, so it survives inserts above it.
         */
        private var topCardId: String? = null
        // count of topics, that appeared while scrolled down
        var newTopicsCount = 0
            private set
        // title of latest topic, that appeared while scrolled down
        var newestTopicTitle: String? = null
            private set

        /**
         * Resolves the anchor id to its current index. If the card was removed without the anchor
         * moving, max turns the -1 into 0, and no anchor also gives 0.
         */
        val topCardPosition: Int
            get() = if (topCardId != null) {
                max(0, getCardPositionById(topCardId!!))
            } else {
                0
            }

        /**
         * Turns off giver calls on every topic card in this feed. Cards without topic content are
         * skipped.
         */
        fun goneToBackground() {
            for (card in cards) {
                if (card.contentType == FeedContentType.TOPIC) {
                    val topic = card.content as Topic?
                    topic?.userTopic?.isGiverCallAllowed = false
                }
            }
        }

        /**
         * Applies the JSON to the card whose id it carries, in place, and ignores JSON without an
         * id or for a card this feed does not hold. The list order is not changed, whether the
         * pinned flag flips or not.
         */
        fun onCardUpdated(event: CardUpdatedEvent) {
            val card = event.jsonObject
            val id = card.getId() ?: return
            val position = getCardPositionById(id)
            if (position < 0) return

            val cardObj = cards[position]
            val oldPinned = cardObj.isPinned
            cardObj.populateFromJson(card, gson)

            if (cardObj.isPinned && !oldPinned) {
                // newly pinned cards keep their position
            } else if (!cardObj.isPinned && oldPinned) {
                // unpinned cards keep their position as well
                getFirstNonPinnedPosition()
            }
        }

        /**
         * Updates every topic card in this feed written by that author, not just the first match.
         */
        fun onAuthorUpdated(event: AuthorUpdatedEvent) {
            val jsonObject = event.jsonObject
            val authorId = jsonObject.getId()

            if (authorId != null) {
                cards.forEach { card ->
                    if (card.contentType != FeedContentType.TOPIC) return@forEach
                    val topic = card.content as Topic?
                    if (topic?.author?.id == authorId) {
                        topic.author!!.populateFromJson(jsonObject, gson)
                    }
                }
            }
        }

        /**
         * Merges the given topic into the matching card's content. Nothing happens if this feed
         * lacks it.
         */
        fun onTopicUpdated(topic: Topic) {
            val card = getCardByTopicId(topic.id)
            card?.content?.update(topic)
        }

        /**
         * Merges only when the JSON carries an id and this feed holds a card for that topic.
         */
        fun onTopicUpdated(event: TopicUpdatedEvent) {
            val topic = event.jsonObject
            val id = topic.getId()
            id?.let { getCardByTopicId(it)?.content?.populateFromJson(topic, gson) }
        }

        /**
         * Matches by the userTopic id rather than by the topic id.
         */
        fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
            val userTopic = event.jsonObject
            val id = userTopic.getId()

            if (id != null) {
                getCardByUserTopicId(id)?.content?.userTopic?.populateFromJson(userTopic, gson)
            }
        }

        /**
         * Removes from newCards, in place, every card that matches a card already held with the
         * same content type and the same content id. Typified content is compared by the id of its
         * related topic. Duplicates within newCards itself are not checked.
         */
        @Suppress("UNCHECKED_CAST")
        fun removeDuplicates(newCards: MutableList<Card<*>>) {
            newCards.removeAll { card: Card<*> ->
                cards.any {
                    it.contentType == card.contentType && when (card.contentType) {
                        FeedContentType.TOPIC -> (it as Card<Topic>).content?.id == (card as Card<Topic>).content?.id
                        FeedContentType.ADVERTISING_PROJECT -> (it as Card<AdvertisingProject>).content?.id == (card as Card<AdvertisingProject>).content?.id
                        FeedContentType.TYPIFIED_CONTENT -> {
                            val typifiedContent1: TypifiedContent = (it as Card<TypifiedContent>).content!!
                            val typifiedContent2: TypifiedContent = (card as Card<TypifiedContent>).content!!
                            typifiedContent1.relatedTopic.id == typifiedContent2.relatedTopic.id
                        }
                        FeedContentType.SYSTEM_QUESTION -> (it as Card<SystemQuestion>).content?.id == (card as Card<SystemQuestion>).content?.id
                    }
                }
            }
        }

        /**
         * After a removal, an anchor that pointed at the removed card moves to the card before it.
         * Removing at index 5 makes index 4 the anchor. Removing at index 0 gives max(0, -1) = 0,
         * the card that followed. An empty list clears the anchor.
         */
        fun onCardRemoved(idEvent: IdEvent) {
            val id = idEvent.id
            var position = getCardPositionById(id)
            if (position >= 0) {
                cards.removeAt(position)

                if (id == topCardId) {
                    if (cards.size == 0) {
                        topCardId = null
                        topCardOffset = 0
                    } else {
                        position--
                        topCardId = cards[max(0, position)].id
                    }
                }
            }
        }

        /**
         * Same anchor rules as onCardRemoved, but the card is located by the topic it holds.
         */
        fun onTopicRemoved(idEvent: IdEvent) {
            val card = getCardByTopicId(idEvent.id)
            if (card != null) {
                var position = getCardPositionById(card.id)
                if (position >= 0) {
                    cards.removeAt(position)

                    if (card.id == topCardId) {
                        if (cards.isEmpty()) {
                            topCardId = null
                            topCardOffset = 0
                        } else {
                            position--
                            topCardId = cards[max(0, position)].id
                        }
                    }
                }
            }
        }

        /**
         * Returns -1 without inserting while this feed is loading or flagged with an error.
         */
        fun addCardToTop(newCard: Card<*>): Int {
            if (loadingInProgress || listLoadError) return -1

            // pinned cards go to the very top, others right after the pinned ones
            var position = 0
            // Pinned cards go to index 0. Others go to the first unpinned slot, which is the list
            // end when all cards are pinned. For example, pinned, pinned, unpinned gives 2.
            if (!newCard.isPinned) {
                position = cards.indexOfFirst { !it.isPinned }
                if (position < 0) {
                    position = cards.size
                }
            }

            cards.add(position, newCard)
            return position
        }

        /**
         * listLoadError is not reset here. Only a new first-page load clears it.
         */
        fun clear() {
            loadingInProgress = false
            hasMore = false
            cards.clear()
            topCardId = null
            topCardOffset = 0
            newestTopicTitle = null
            newTopicsCount = 0
        }

        /**
         * An out-of-range position, or position 0 with offset 0, counts as being at the top and
         * clears the anchor. That state is what topicInserted reads to decide between the banner
         * and the badge.
         */
        fun savePosition(position: Int, offset: Int) {
            if (position < 0 || position >= cards.size || (position == 0 && offset == 0)) {
                topCardId = null
                topCardOffset = 0
                return
            }
            topCardId = cards[position].id
            topCardOffset = offset
        }

        fun saveNewTopicInfo(newestTopicTitle: String?, newTopicsCount: Int) {
            this.newestTopicTitle = newestTopicTitle
            this.newTopicsCount = newTopicsCount
        }

        /**
         * Ignored for an empty feed. When the user is scrolled down, the title and count feed the
         * banner. At the top of the personal feed, the topic only raises the badge. At the top of
         * the live feed, nothing is recorded.
         */
        fun topicInserted(title: String) {
            if (cards.isEmpty()) return
            if (topCardId != null || topCardOffset != 0) {
                newestTopicTitle = title
                newTopicsCount++
            } else if (this == personalFeedData) {
                personalFeedBadgeCount++
                updateBadge()
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun getCardByTopicId(id: String): Card<Topic>? {
            for (card in cards) {
                if (card.contentType != FeedContentType.TOPIC) continue

                if ((card as Card<Topic>).content?.id == id) {
                    return card
                }
            }
            return null
        }

        @Suppress("UNCHECKED_CAST")
        private fun getCardByUserTopicId(id: String): Card<Topic>? {
            for (card in cards) {
                if (card.contentType != FeedContentType.TOPIC) continue

                if ((card as Card<Topic>).content?.userTopic?.id == id) {
                    return card
                }
            }
            return null
        }

        /**
         * Linear search by card id, used by the created-card handlers to detect a card that is
         * already present.
         */
        fun getCardById(cardId: String): Card<*>? {
            for (card in cards) {
                if (card.id == cardId) {
                    return card
                }
            }
            return null
        }

        private fun getCardPositionById(id: String): Int {
            for (i in 0 until cards.size) {
                val card = cards[i]
                if (card.id == id) {
                    return i
                }
            }
            return -1
        }

        /**
         * Returns the list size when every card is pinned, the same rule addCardToTop uses for
         * unpinned cards.
         */
        private fun getFirstNonPinnedPosition(): Int = cards.indexOfFirst { !it.isPinned }.let { if (it < 0) cards.size else it }
    }

    // Queue of topics that allow a giver call, newest first, plus at most one card withheld from
    // its feed while it is the notification. Whenever the withheld card stops being the
    // notification, it is inserted back at the top of the feed it came from.
    internal inner class NotificationManager {
        /**
         * The card held out of its feed. It is not in any FeedData until addCardToTopAndUpdateFeed
         * returns it.
         */
        private var cardNotification: Card<Topic>? = null
        /**
         * Records which feed the withheld card belongs to, so it is returned to the right one.
         */
        private var isPersonalNotification = false
        private val notificationTopics = mutableListOf<Topic>()
        /**
         * A -1 to -1 range matches no valid row, so after a reset every queued topic counts as off
         * screen.
         */
        private var currentContentInfo = VisibleContentInfo(-1, -1, false)

        val cardNotificationId: String?
            get() = cardNotification?.id

        /**
         * The withheld card is discarded, not returned to a feed.
         */
        fun clearNotifications() {
            cardNotification = null
            notificationTopics.clear()
            view?.showNotification(null, false)
        }

        /**
         * Does nothing for a topic that is not queued. If the skipped topic is the withheld card,
         * that card loses its giver call and goes back to its feed before the shown notification
         * is recomputed.
         */
        fun onTopicSkipped(topic: Topic) {
            val position = getNotificationTopicPositionById(topic.id)
            if (position < 0) return

            notificationTopics.removeAt(position)

            if (isNotificationCardByTopicId(topic.id)) {
                cardNotification?.let { card ->
                    card.content?.userTopic?.isGiverCallAllowed = false
                    addCardToTopAndUpdateFeed(card, isPersonalNotification)
                    cardNotification = null
                }
            }

            showActualNotification()
        }

        /**
         * Queues each loaded topic that allows a giver call and is not queued yet, appending to
         * the end behind pushed topics. Topic cards are expected to carry a userTopic.
         */
        fun onNewCardsLoaded(newCards: MutableList<Card<*>>) {
            val topics = newCards
                    .filter { it.contentType == FeedContentType.TOPIC }
                    .map { it.content as Topic }
            for (topic in topics) {
                if (topic.userTopic!!.isGiverCallAllowed && getNotificationTopicById(topic.id) == null) {
                    notificationTopics.add(topic)
                }
            }
            showActualNotification()
        }

        /**
         * Empties the queue and returns the withheld card to its feed with giver calls off, then
         * hides the notification.
         */
        fun onGoneToBackground() {
            notificationTopics.clear()
            cardNotification?.let { card ->
                card.content?.userTopic?.isGiverCallAllowed = false
                addCardToTopAndUpdateFeed(card, isPersonalNotification)
                cardNotification = null
            }
            view?.showNotification(null, false)
        }

        /**
         * A topic allowing a giver call is withheld: any previous withheld card goes back to its
         * feed (inside let, card is that previous one), the new card takes its place and its topic
         * goes to the queue front. Returns false so the caller skips insertion, and true for every
         * other card.
         */
        @Suppress("UNCHECKED_CAST")
        fun onCardCreated(card: Card<*>, isPersonalNotification: Boolean): Boolean {
            if (card.contentType == FeedContentType.TOPIC) {
                val topic = card.content as Topic
                if (topic.userTopic!!.isGiverCallAllowed) {
                    cardNotification?.let { card ->
                        addCardToTopAndUpdateFeed(card, this@NotificationManager.isPersonalNotification)
                        cardNotification = null
                    }
                    cardNotification = card as Card<Topic>
                    this@NotificationManager.isPersonalNotification = isPersonalNotification
                    notificationTopics.add(0, topic)
                    showActualNotification()
                    return false
                }
            }
            return true
        }

        /**
         * Refreshes a queued topic from the given object and recomputes the notification. Unqueued
         * topics are ignored.
         */
        fun onTopicUpdated(topic: Topic) {
            val position = getNotificationTopicPositionById(topic.id)
            if (position < 0) return

            updateNotificationTopic(position, topic)
            showActualNotification()
        }

        fun onTopicUpdated(event: TopicUpdatedEvent) {
            val jsonObject = event.jsonObject
            val id = jsonObject.getId() ?: return
            val position = getNotificationTopicPositionById(id)
            if (position < 0) return

            updateNotificationTopic(position, jsonObject)
            showActualNotification()
        }

        /**
         * For a queued topic, the update is applied. If giver calls are still allowed, the
         * notification is refreshed. Otherwise the withheld card for that userTopic, if any,
         * returns to its feed and the topic leaves the queue. An unqueued topic is looked up in
         * the presenter's cards and joins the queue front once it allows giver calls.
         */
        fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
            val jsonObject = event.jsonObject
            val id = jsonObject.getId() ?: return

            val position = getNotificationTopicPositionByUserTopicId(id)
            if (position >= 0) {
                if (updateNotificationUserTopic(position, jsonObject).isGiverCallAllowed) {
                    showActualNotification()
                } else {
                    cardNotification?.let { card ->
                        if (isNotificationCardByUserTopicId(id)) {
                            addCardToTopAndUpdateFeed(card, isPersonalNotification)
                            cardNotification = null
                        }
                    }
                    notificationTopics.removeAt(position)
                    showActualNotification()
                }
            } else {
                // getCardByUserTopicId here is the presenter's, since this class has none. The
                // update is skipped when no card matches.
                val card = getCardByUserTopicId(id) ?: return
                val topic = card.content!!
                val userTopic = topic.userTopic!!
                userTopic.populateFromJson(jsonObject, gson)
                if (userTopic.isGiverCallAllowed) {
                    notificationTopics.add(0, topic)
                    showActualNotification()
                }
            }
        }

        /**
         * Updates the author on the withheld card and on every queued topic by that author. The
         * notification is refreshed once per match.
         */
        fun onAuthorUpdated(event: AuthorUpdatedEvent) {
            val jsonObject = event.jsonObject
            val authorId = jsonObject.getId() ?: return

            val cardAuthor = cardNotification?.content?.author
            if (cardAuthor != null && cardAuthor.id == authorId) {
                cardAuthor.populateFromJson(jsonObject, gson)
            }

            for (i in 0 until notificationTopics.size) {
                val author = notificationTopics[i].author ?: continue
                if (author.id == authorId) {
                    author.populateFromJson(jsonObject, gson)
                    showActualNotification()
                }
            }
        }

        /**
         * Acts only when the removed card is the withheld one. Its topic leaves the queue and the
         * card is dropped, not returned to a feed.
         */
        fun onCardRemoved(idEvent: IdEvent) {
            val cardId = idEvent.id

            if (cardNotification?.id == cardId) {
                val topic = cardNotification!!.content!!
                val position = getNotificationTopicPositionById(topic.id)
                if (position >= 0) {
                    notificationTopics.removeAt(position)
                    showActualNotification()
                }
                cardNotification = null
            }
        }

        /**
         * The withheld card for this topic is dropped, not returned, because the topic itself is
         * gone.
         */
        fun onTopicRemoved(idEvent: IdEvent) {
            val topicId = idEvent.id

            if (isNotificationCardByTopicId(topicId)) {
                cardNotification = null
            }

            val position = getNotificationTopicPositionById(topicId)
            if (position >= 0) {
                notificationTopics.removeAt(position)
                showActualNotification()
            }
        }

        /**
         * Duplicates and topics without giver calls are ignored. With a non-empty queue, the
         * withheld card goes back to its feed first. The new topic then goes to the front.
         */
        fun onTopicCreatedEvent(topic: Topic) {
            if (getNotificationTopicById(topic.id) != null) return

            if (topic.userTopic!!.isGiverCallAllowed) {
                if (notificationTopics.isNotEmpty()) {
                    cardNotification?.let { card ->
                        addCardToTopAndUpdateFeed(card, isPersonalNotification)
                        cardNotification = null
                    }
                }
                notificationTopics.add(0, topic)
                showActualNotification()
            }
        }

        fun clearVisibleContentInfo() {
            currentContentInfo = VisibleContentInfo(-1, -1, false)
        }

        /**
         * Skips the work when the range equals the stored one, since scrolling reports the same
         * range often.
         */
        fun visibleContentChanged(contentInfo: VisibleContentInfo) {
            if (currentContentInfo == contentInfo) return

            currentContentInfo = contentInfo
            showActualNotification()
        }

        /**
         * Chooses the topic to show and returns the withheld card to its feed when the card is no
         * longer that topic. With nothing queued the notification is hidden, but the withheld card
         * stays as it is.
         */
        private fun showActualNotification() {
            if (notificationTopics.isEmpty()) {
                view?.showNotification(null, false)
                return
            }

            // With the lobby collapsed, the first queued topic whose card is not between
            // firstPosition and lastPosition is shown. For a range of 3 to 7, a topic at row 5 is
            // skipped in favour of one at row 9 or one not in the list. If every topic is visible,
            // topic is null. With the lobby expanded, the front topic is always shown.
            val topic = if (!currentContentInfo.talkLobbyExpanded) {
                notificationTopics.firstOrNull {
                    !hasTopicInContentRange(it.id)
                }
            } else {
                notificationTopics.first()
            }

            cardNotification?.let { card ->
                if (card.content?.id != topic?.id) {
                    addCardToTopAndUpdateFeed(card, isPersonalNotification)
                    cardNotification = null
                }
            }

            view?.showNotification(topic, false)
        }

        /**
         * Looks in the presenter's displayed cards. A topic with no card there counts as off
         * screen.
         */
        private fun hasTopicInContentRange(id: String): Boolean {
            val card = getCardByTopicId(id) ?: return false

            val position = cards.indexOf(card)
            return (currentContentInfo.firstPosition <= position
                    && currentContentInfo.lastPosition >= position)
        }

        private fun updateNotificationTopic(position: Int, jsonObject: JsonObject) {
            notificationTopics[position].populateFromJson(jsonObject, gson)
        }

        private fun updateNotificationTopic(position: Int, topic: Topic) {
            notificationTopics[position].update(topic)
        }

        /**
         * Updates the queued topic's userTopic in place and returns it, so the caller can read the
         * new giver-call flag.
         */
        private fun updateNotificationUserTopic(position: Int, jsonObject: JsonObject): UserTopic {
            val userTopic = notificationTopics[position].userTopic!!
            userTopic.populateFromJson(jsonObject, gson)
            return userTopic
        }

        private fun getNotificationTopicPositionById(id: String): Int = notificationTopics.indexOfFirst {
            it.id == id
        }

        private fun getNotificationTopicById(id: String): Topic? = notificationTopics.firstOrNull {
            it.id == id
        }

        private fun isNotificationCardByTopicId(id: String): Boolean = cardNotification?.content?.id == id

        private fun isNotificationCardByUserTopicId(id: String): Boolean = cardNotification?.content?.userTopic?.id == id

        private fun getNotificationTopicPositionByUserTopicId(id: String): Int = notificationTopics.indexOfFirst {
            it.userTopic?.id == id
        }
    }

    companion object
}
