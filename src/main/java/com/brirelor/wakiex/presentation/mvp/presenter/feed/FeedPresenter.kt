/*
 * Drives the main feed screen: it loads cards in pages through getFeedUseCase, keeps the shared
 * cards list in step with live events handled mostly by BaseFeedPresenter, and decides which topic
 * is shown as the in-feed notification. A first-page load replaces cards. A next-page load
 * continues from the last card's id and appends. Every reload first calls stopLoadingFeed so that
 * the loadingInProgress guard lets the new request start. The inner NotificationManager keeps a
 * ranked list of topics that allow giver calls and may hold back one newly created topic card from
 * the feed while it is shown as the notification. Whenever that card loses its place, it is
 * inserted at the top of the feed.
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
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.UserTopic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract.IFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract.IFeedView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

/**
 * Almost every dependency is handed straight to BaseFeedPresenter. Only the use cases this class
 * calls directly are kept as private properties, plus screenKey for navigation. sendAnalytics
 * calls sendAnalyticsUseCase, which is not a property declared in this class, while
 * sendAnalyticsEvent uses the separately injected analyticsUseCase.
 */
class FeedPresenter(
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
) : BaseFeedPresenter<IFeedView>(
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
), IFeedPresenter {

    companion object {
        /**
         * Page size for both page loads, and the test for hasMore. A page whose raw response has
         * exactly 20 cards means more may follow; 19 means the end. The count is taken before
         * validation and duplicate removal, so 20 returned cards with 3 dropped still add 17 and
         * keep hasMore true.
         */
        private const val FEED_LOAD_LIMIT = 20
    }


    // Set by returnsFromTopic and read once by onResume, which resets it whether or not the filter
    // onboarding was shown.
    private var needToShowFilterOnboarding = false
    // SystemClock.elapsedRealtime at the last move to background. Zero means no background time is
    // pending. It is reset to zero only when a keepalive reload happens.
    private var lastGoneToBgEvent: Long = 0

    // An inner-class instance, so it reads and changes the presenter's view, cards and gson
    // directly.
    private val notificationManager = NotificationManager()
    // Collects the delayed system-question removals so that onDestroy can cancel any that have not
    // fired yet.
    private var removeSystemQuestionSubscription: Subscription = Subscriptions.empty()

    // A random 12-character key made once per presenter, so this feed is registered as its own
    // subscreen under screenKey.
    private val subscreenKey = StringGenerator(12).nextString()

    // The green hint is shown before the base start and onboarding. The deferred deep link is
    // cleared after opening so it opens only once. A profile without gender triggers the gender
    // dialog on every first start.
    // Personal cards are not shown in this feed.
    override fun onPersonalCardCreatedEvent(event: CardCreatedEvent) {}

    override fun onFirstStarted() {
        if (appPreferences.needToShowGreenTopicHint)
            view?.needToShowGreenHint(true, appPreferences.needToShowVoiceTopicHandOnly)

        super.onFirstStarted()

        if (appPreferences.needToShowOnboarding) view?.openOnboarding()

        appPreferences.defferedDeepLink?.let {
            view?.openLinkHandlerActivity(it)
            appPreferences.setDefferedDeepLink(null)
        }

        if (profile.gender == null) {
            view?.showInputGenderDialog()
        }

        // Registers the feed subscreen with the current visibility. talkLobbyStateChanged later
        // replaces the path while the lobby is expanded.
        navigationManager.changeSubscreen(screenKey, subscreenKey, "feed", isOnScreen)
    }

    // Unsubscribing cancels any system-question removal still inside its 5 second delay, so none
    // of them touches cards or the view after destroy.
    override fun onDestroy() {
        super.onDestroy()
        removeSystemQuestionSubscription.unsubscribe()
    }

    // The filter onboarding shows at most once per trigger. The flag is cleared here even when the
    // preference blocks the onboarding, so the next resume does not try again.
    override fun onResume() {
        if (needToShowFilterOnboarding && !appPreferences.wasFilterOnboardingShown()) {
            view?.showFilterOnBoarding()
        }
        needToShowFilterOnboarding = false
    }

    // A connection reset empties the list before reloading. Feed reset and feed ready reload
    // without clearing, so the old cards stay visible until a new first page replaces them.
    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // connection reset event
        getConnectionResetEventsUseCase.executeBy({ clearFeed(); loadFeed() })

        // feed event
        getFeedResetEventsUseCase.executeBy({ stopLoadingFeed(); loadFeed() })
        // stopLoadingFeed must come first. Both page loaders return at once while
        // loadingInProgress is true, and unsubscribing also keeps the older request's result from
        // landing after the new one.
        getFeedReadyEventsUseCase.executeBy({ stopLoadingFeed(); loadFeed() })

        // topic event
        getTopicCreatedNotificationEvents.executeBy(this::onTopicCreatedEvent)
    }

    // Mirrors subscribeToEvents one for one. Any subscription not released here would keep
    // reloading the feed while the presenter is unsubscribed.
    override fun unsubscribeFromEvents() {
        super.unsubscribeFromEvents()

        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getFeedReadyEventsUseCase.unsubscribe()
        getTopicCreatedNotificationEvents.unsubscribe()
    }

    override fun filterOnboardingShown() {
        appPreferences.setWasFilterOnboardingShown()
    }

    override fun onFilterClick() {
        view?.openFeedSettings()
    }

    override fun onCreateTopicClick() {
        // Membership in either of the two dice A/B groups opens the dice screen; everyone else
        // gets the regular topic creation screen.
        if (takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC_NEWBIE) || takeoffStatus.containsAbGroup(AbTestGroup.DICE_TOPIC)) {
            view?.openDiceTopicScreen()
        } else {
            view?.openTopicCreateScreen()
        }
    }

    override fun onFeedStartClick() {
        // do nothing
    }

    // Stops any load and empties cards with hasMore false, then shows the loader. It also drops
    // every notification, and the held-back notification card is discarded rather than put into
    // the feed.
    override fun clearFeed() {
        stopLoadingFeed()

        hasMore = false
        cards.clear()
        view?.itemSetChanged(hasMore)
        view?.showItemsLoader()

        notificationManager.clearNotifications()
    }

    // Runs the base skip first, then lets the notification manager drop the topic. That call can
    // insert the held card into cards, so the lookup that follows may find the card that was only
    // just added.
    override fun onSkipClick(topic: Topic) {
        super<BaseFeedPresenter>.onSkipClick(topic)
        notificationManager.onTopicSkipped(topic)

        val card = getCardByTopicId(topic.id)
        if (card != null) {
            // Assumes the card holds a Topic with a userTopic; any other card shape throws here.
            card.content!!.userTopic!!.isGiverCallAllowed = false
            view?.itemChanged(getCardPositionById(card.id))
        }
    }

    // Schedules the question card's removal after a delay and sends the answer with empty
    // handlers, so its success or failure is ignored.
    override fun onAnswerClick(question: SystemQuestion, value: String) {
        removeSystemQuestion(question)

        sendSystemQuestionAnswerUseCase.init(question.id, value)
        sendSystemQuestionAnswerUseCase.executeBy({}, {})
    }

    override fun retryLoadClicked() {
        view?.showItemsLoader()
        loadFeed()
    }

    override fun loadMore() {
        loadMorePage()
    }

    // true appends the next page after the last card; false fetches the first page and replaces
    // the list.
    override fun loadFeed(loadNextPage: Boolean) {
        when {
            loadNextPage -> loadMorePage()
            else -> loadFirstPage()
        }
    }

    // Analytics go out only for a card currently in the feed, and the value is that card's
    // position turned into a string.
    override fun onContextMenuOpened(topicId: String) {
        val card = getCardByTopicId(topicId)
        if (card != null) {
            sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION, AnalyticsEvent.OPEN_TOPIC_CONTEXT, card.position.toString())
        }
    }

    // Finishing reloads the feed from scratch and marks onboarding done. Closing early finishes
    // the screen and leaves the flag set, so onFirstStarted opens onboarding again next time.
    override fun onboardingClosed(isFinished: Boolean) {
        if (isFinished) {
            clearFeed()
            loadFeed()

            appPreferences.needToShowOnboarding = false
        } else {
            view?.finish()
        }
    }

    // Saves only the gender field; both result handlers are empty.
    override fun genderSelected(gender: Gender) {
        saveProfileUseCase.init(ProfileBaseFields(gender = gender))
        saveProfileUseCase.executeBy({}, {})
    }

    // Returns at once while any page request is running, so repeated triggers do not start
    // parallel loads. listLoadError is cleared here and not in loadMorePage.
    private fun loadFirstPage() {
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true
        listLoadError = false

        // The first page starts from a null card id, while loadMorePage continues from the last card's id.
        getFeedUseCase.init(
                null,
                FEED_LOAD_LIMIT
        )

        getFeedUseCase.executeBy({
            loadingInProgress = false

            // cards is cleared only when the response arrives, so the previous list stays on
            // screen while loading. Because of this, removeDuplicates compares only against the
            // held notification card and not against the old list.
            cards.clear()

            // Raw size before validateCards and removeDuplicates shrink the list in place. hasMore
            // is based on this count, and the view receives the filtered cards.
            val count = it.size
            validateCards(it)
            removeDuplicates(it)
            cards.addAll(it)

            notificationManager.onNewCardsLoaded(it)

            hasMore = (count == FEED_LOAD_LIMIT)

            view?.showList()
            view?.itemSetChanged(hasMore)
        }, {
            loadingInProgress = false

            // A FEED_CONSTRUCTION error is dropped without setting listLoadError or showing an
            // error, so the view keeps whatever it is showing. Any other error marks the list as
            // failed, which also suppresses topic-insert hints in addCardToTopAndUpdateFeed.
            if (it is ApiErrorException && it.apiError.error == ApiError.FEED_CONSTRUCTION) {
                return@executeBy
            }

            listLoadError = true
            view?.showItemsLoadError()
        }, handleErrors = false)
    }

    // Continues from the last card's id. Example: 10 cards shown, 20 returned, 2 already present:
    // the view gets a range insert at position 10 of 18 items, and hasMore stays true.
    private fun loadMorePage() {
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true

        getFeedUseCase.init(
                getLastCardId(),
                FEED_LOAD_LIMIT
        )

        getFeedUseCase.executeBy({
            loadingInProgress = false

            val oldSize = cards.size
            val cardsCount = it.size

            validateCards(it)
            removeDuplicates(it)
            cards.addAll(it)

            notificationManager.onNewCardsLoaded(it)

            hasMore = (cardsCount == FEED_LOAD_LIMIT)

            if (view != null) {
                view?.itemRangeInserted(oldSize, it.size, hasMore)
            }
        }, {
            // Unlike a first-page failure, this path leaves listLoadError unchanged and shows the
            // error view.
            loadingInProgress = false
            view?.showItemsLoadError()
        })
    }

    // Going to background records the time, runs the base handler and clears notifications; the
    // base handler is not called on return. On return, the feed is rebuilt only if the absence
    // exceeded the keepalive timeout.
    override fun goneToBackground(isInBackground: Boolean) {
        if (isInBackground) {
            lastGoneToBgEvent = SystemClock.elapsedRealtime()
            super.goneToBackground(isInBackground)
            notificationManager.onGoneToBackground()
        } else {
            // If a lateinit property read in the condition is still unset, the exception is caught
            // and logged, and the feed is kept as it is.
            try {
                // keepaliveTimeout is in seconds and is scaled to milliseconds. Example: with a
                // timeout of 60, a return after 75000 ms clears and reloads, while a return after
                // 30000 ms keeps the feed. Zero for either value disables the check.
                if (lastGoneToBgEvent != 0L && takeoffStatus.keepaliveTimeout != 0 && SystemClock.elapsedRealtime() - lastGoneToBgEvent > takeoffStatus.keepaliveTimeout * 1000) {
                    lastGoneToBgEvent = 0
                    clearFeed()
                    loadFeed()
                }
            } catch (e: UninitializedPropertyAccessException) {
                e.printStackTrace()
            }
        }
    }

    // Invalid cards are ignored. A card already in the feed is not inserted again, but a topic
    // card is still offered to the notification manager as a created topic. For a new card, the
    // manager decides: a topic that allows giver calls is held as the notification, and anything
    // else goes to the top of the feed.
    override fun onCardCreatedEvent(event: CardCreatedEvent) {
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

    // This and the following overrides apply the base update first, then give the same change to
    // the notification manager. Topics in the notification list and the held-back card are not in
    // cards, so they would otherwise miss the change.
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

    // Arms the filter onboarding once the user has opened topics at least three times. Example: 2
    // gives false, 3 gives true, and onResume then shows it.
    override fun returnsFromTopic() {
        needToShowFilterOnboarding = (appPreferences.topicShownTimes >= 3)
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

    // Reports the inserted topic's title to the view only when the list is neither loading nor
    // failed. A topic card with a null title throws here.
    override fun addCardToTopAndUpdateFeed(card: Card<*>) {
        super.addCardToTopAndUpdateFeed(card)
        if (!listLoadError && !loadingInProgress) {
            if (card.contentType == FeedContentType.TOPIC) {
                view?.onTopicInserted((card.content!! as Topic).title!!)
            }
        }
    }

    override fun onTopicLikeClick(topic: Topic) {
        super.onTopicLikeClick(topic)

        // Analytics is sent only when the topic has no own reaction after the base handler ran.
        if (topic.reactions!!.ownReactionType == null) {
            val card = getCardByTopicId(topic.id)
            if (card != null) {
                sendAnalytics(AnalyticsCategory.FEED_CARD_BOILER_POSITION, AnalyticsEvent.LIKE_TOPIC, card.position.toString())
            }
        }
    }

    // Removes, in place, cards already in cards by id and the card currently held as the
    // notification, so the held card never appears twice. Duplicates inside the incoming list
    // itself are not removed.
    private fun removeDuplicates(list: MutableList<Card<*>>) {
        list.removeAll { getCardById(it.id) != null || notificationManager.cardNotificationId == it.id }
    }

    override fun visibleContentChanged(contentInfo: IFeedPresenter.VisibleContentInfo) {
        notificationManager.visibleContentChanged(contentInfo)
    }

    // Stores the hand-only choice so that onFirstStarted later shows the hint in that mode, and
    // switches the hint to it now.
    override fun onGreenHintClick() {
        appPreferences.needToShowVoiceTopicHandOnly = true
        view?.needToShowGreenHint(true, true)
    }

    // Sent under GIVER_ONBOARD with a fixed value of 1, using analyticsUseCase rather than the
    // base sendAnalyticsUseCase.
    override fun greenHintShown() {
        sendAnalyticsEvent(AnalyticsEvent.TAKE_GREEN_SHOWED)
    }

    // An expanded lobby reports a two-level subscreen path under the same keys; collapsing it
    // returns to the plain feed path.
    override fun talkLobbyStateChanged(expand: Boolean) {
        if (expand) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, listOf("feed", "giver_mode_full_screen"), isOnScreen)
        } else {
            navigationManager.changeSubscreen(screenKey, subscreenKey, "feed", isOnScreen)
        }
    }

    // Reads isOnScreen after the base call has updated it, and marks this subscreen as current
    // only while visible.
    override fun viewOnScreen(isOnScreen: Boolean) {
        super.viewOnScreen(isOnScreen)
        if (this.isOnScreen) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    // Any discuss click turns the green hint off for good in preferences and hides it.
    override fun onDiscussClick(topic: Topic, location: ActiveTopicItemView.Location) {
        super<BaseFeedPresenter>.onDiscussClick(topic, location)

        appPreferences.needToShowGreenTopicHint = false
        view?.needToShowGreenHint(false, false)
    }

    private fun sendAnalyticsEvent(event: String) {
        analyticsUseCase.init(AnalyticsCategory.GIVER_ONBOARD, event, "1", null)
        analyticsUseCase.executeSilently()
    }

    // getFeedUseCase.unsubscribe drops the pending callbacks, and those callbacks are what
    // normally reset loadingInProgress. The flag is therefore cleared here directly.
    private fun stopLoadingFeed() {
        loadingInProgress = false
        getFeedUseCase.unsubscribe()
    }

    private fun onTopicCreatedEvent(topic: Topic) {
        notificationManager.onTopicCreatedEvent(topic)
    }

    private fun sendAnalytics(category: String, event: String, value: String) {
        sendAnalyticsUseCase.init(category, event, value, null)
        sendAnalyticsUseCase.executeSilently()
    }

    // The unchecked cast succeeds for every card because of generic erasure. The contentType test
    // must run first: the && then reads content as a SystemQuestion only for question cards.
    // Returns -1 when no question with that id is in cards.
    private fun getCardPositionBySystemQuestionId(id: String): Int {
        cards.indices.forEach { position ->
            val card = cards[position] as Card<SystemQuestion>
            if (card.contentType == FeedContentType.SYSTEM_QUESTION && card.content?.id == id) {
                return position
            }
        }

        return -1
    }

    // Fires once after 5000 ms on the computation scheduler and delivers on the main thread. The
    // position is looked up when the timer fires rather than at click time, because cards may
    // shift or be cleared during the delay. A missing card is skipped.
    private fun removeSystemQuestion(question: SystemQuestion) {
        val subscription =
                Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val index = getCardPositionBySystemQuestionId(question.id)
                            if (index < 0) return@subscribe

                            cards.removeAt(index)
                            view?.itemRemoved(index)
                        }
        // Combines the earlier subscriptions with the new one, so a single unsubscribe in
        // onDestroy cancels every pending removal.
        removeSystemQuestionSubscription = Subscriptions.from(removeSystemQuestionSubscription, subscription)
    }

    // Chooses which topic the view shows as the notification. notificationTopics is the candidate
    // list in priority order. cardNotification is a newly created giver-call topic card kept out
    // of cards while it is featured. Whenever the held card is replaced, skipped or no longer the
    // chosen topic, it is passed to addCardToTopAndUpdateFeed. clearNotifications and the two
    // removal handlers simply forget it.
    private inner class NotificationManager {

        /**
         * While set, this card is not in cards; removeDuplicates keeps page loads from adding it.
         */
        private var cardNotification: Card<Topic>? = null
        /**
         * Created-topic paths insert at index 0, and page loads append. The first candidate that
         * passes the visibility rule in showActualNotification wins.
         */
        private val notificationTopics = ArrayList<Topic>()

        /**
         * Starts with the range -1..-1, which matches no feed index, until the view reports its
         * visible positions.
         */
        private var currentContentInfo = IFeedPresenter.VisibleContentInfo(-1, -1, false)

        val cardNotificationId: String?
            get() {
                return cardNotification?.id
            }

        /**
         * Unlike onGoneToBackground, this drops the held card without inserting it, so it is gone
         * from the feed unless a later page returns it.
         */
        fun clearNotifications() {
            cardNotification = null
            notificationTopics.clear()

            view?.showNotification(null, false)
        }

        /**
         * Does nothing unless the skipped topic is a candidate. If it is also the held card, the
         * card goes into the feed with giver calls turned off before the next candidate is chosen.
         */
        fun onTopicSkipped(topic: Topic) {
            val topicPosition = getNotificationTopicPositionById(topic.id)
            if (topicPosition >= 0) {
                notificationTopics.removeAt(topicPosition)

                if (isNotificationCardByTopicId(topic.id) && cardNotification != null) {
                    cardNotification!!.content?.userTopic?.isGiverCallAllowed = false
                    addCardToTopAndUpdateFeed(cardNotification!!)
                    cardNotification = null
                }

                showActualNotification()
            }
        }

        /**
         * Collects topic cards, then appends each topic whose userTopic allows giver calls and is
         * not already a candidate. Appended topics rank after those put in front by created or
         * updated events. A topic without a userTopic throws.
         */
        fun onNewCardsLoaded(newCards: List<Card<*>>) {
            val topicCards = ArrayList<Card<*>>()

            for (card in newCards) {
                if (card.contentType == FeedContentType.TOPIC) {
                    topicCards.add(card)
                }
            }

            val topics = ArrayList<Topic>()
            for (card in topicCards) {
                topics.add(card.content as Topic)
            }

            for (topic in topics) {
                if (topic.userTopic!!.isGiverCallAllowed && getNotificationTopicById(topic.id) == null)
                    notificationTopics.add(topic)
            }

            showActualNotification()
        }

        /**
         * Empties the candidates and returns the held card to the top of the feed with giver calls
         * off, so it is not lost while the app is away.
         */
        fun onGoneToBackground() {
            notificationTopics.clear()

            if (cardNotification != null) {
                cardNotification!!.content?.userTopic?.isGiverCallAllowed = false
                addCardToTopAndUpdateFeed(cardNotification!!)
                cardNotification = null
            }

            view?.showNotification(null, false)
        }

        /**
         * Returns whether the caller should insert the card itself. Example: card A is held and
         * giver-call card B arrives. A is inserted at the top of the feed, B becomes the held card
         * with its topic first in line, and false is returned.
         */
        fun onCardCreated(card: Card<*>): Boolean {
            if (card.contentType == FeedContentType.TOPIC) {
                val topic = card.content!! as Topic
                val userTopic = topic.userTopic!!
                if (userTopic.isGiverCallAllowed) {
                    if (cardNotification != null) {
                        addCardToTopAndUpdateFeed(cardNotification!!)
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
         * Only topics already among the candidates are updated; the notification is then chosen
         * again.
         */
        fun onTopicUpdated(topic: Topic) {
            val topicPosition = getNotificationTopicPositionById(topic.id)
            if (topicPosition >= 0) {
                updateNotificationTopic(topicPosition, topic)
                showActualNotification()
            }
        }

        /**
         * Events without an id are ignored.
         */
        fun onTopicUpdated(event: TopicUpdatedEvent) {
            val jsonObject = event.jsonObject
            val topicId = jsonObject.getId() ?: return

            val topicPosition = getNotificationTopicPositionById(topicId)
            if (topicPosition >= 0) {
                updateNotificationTopic(topicPosition, jsonObject)
                showActualNotification()
            }
        }

        /**
         * For a candidate topic, the JSON is applied first. If giver calls are still allowed, the
         * choice is refreshed. Otherwise the topic is released from the held card, if it is that
         * one, and removed from the candidates. For a topic found only in the feed, the update may
         * make it a front-line candidate.
         */
        fun onUserTopicUpdated(event: UserTopicUpdatedEvent) {
            val jsonObject = event.jsonObject
            val userTopicId = jsonObject.getId() ?: return

            val notificationPosition = getNotificationTopicPositionByUserTopicId(userTopicId)
            if (notificationPosition >= 0) {
                val userTopic = updateNotificationUserTopic(notificationPosition, jsonObject)
                if (userTopic.isGiverCallAllowed) {
                    showActualNotification()
                } else {
                    if (cardNotification != null && isNotificationCardByUserTopicId(userTopicId)) {
                        addCardToTopAndUpdateFeed(cardNotification!!)
                        cardNotification = null
                    }

                    notificationTopics.removeAt(notificationPosition)
                    showActualNotification()
                }

            } else {
                // The card stays in cards. Its topic object is also put first among the
                // candidates, and showActualNotification skips it while its row is visible and the
                // lobby is collapsed.
                val card = getCardByUserTopicId(userTopicId)
                if (card != null) {
                    val userTopic = card.content!!.userTopic!!
                    userTopic.populateFromJson(jsonObject, gson)

                    if (card.content!!.userTopic!!.isGiverCallAllowed) {
                        notificationTopics.add(0, card.content!!)
                        showActualNotification()
                    }
                }

            }
        }

        /**
         * Updates the author of the held card and of every candidate with the same author id, and
         * re-shows the notification once for each matching candidate.
         */
        fun onAuthorUpdated(event: AuthorUpdatedEvent) {
            val jsonObject = event.jsonObject
            val authorId = jsonObject.getId() ?: return

            if (cardNotification != null && cardNotification?.content?.author?.id == authorId) {
                cardNotification?.content?.author?.populateFromJson(jsonObject, gson)
            }

            for (i in notificationTopics.indices) {
                val author = notificationTopics[i].author
                if (author?.id == authorId) {
                    author.populateFromJson(jsonObject, gson)
                    showActualNotification()
                }
            }
        }

        /**
         * Only the held card matters here: its topic leaves the candidates and the card is
         * forgotten. Removal of ordinary feed cards is handled by the base class alone.
         */
        fun onCardRemoved(idEvent: IdEvent) {
            val cardId = idEvent.id

            if (cardNotification?.id == cardId) {
                val topicId = cardNotification!!.content!!.id

                val topicPosition = getNotificationTopicPositionById(topicId)
                if (topicPosition >= 0) {
                    notificationTopics.removeAt(topicPosition)
                    showActualNotification()
                }

                cardNotification = null
            }
        }

        /**
         * A removed topic is forgotten as the held card without being inserted, and is dropped
         * from the candidates if present.
         */
        fun onTopicRemoved(idEvent: IdEvent) {
            val topicId = idEvent.id

            if (isNotificationCardByTopicId(topicId)) {
                cardNotification = null
            }

            val topicPosition = getNotificationTopicPositionById(topicId)
            if (topicPosition >= 0) {
                notificationTopics.removeAt(topicPosition)
                showActualNotification()
            }
        }

        /**
         * Duplicates are ignored, as are topics that do not allow giver calls. A new giver-call
         * topic pushes any held card into the feed, but only when there are already candidates. It
         * then takes first place.
         */
        fun onTopicCreatedEvent(topic: Topic) {
            if (getNotificationTopicById(topic.id) != null)
                return

            if (topic.userTopic!!.isGiverCallAllowed) {
                if (notificationTopics.isNotEmpty()) {
                    if (cardNotification != null) {
                        addCardToTopAndUpdateFeed(cardNotification!!)
                        cardNotification = null
                    }
                }

                notificationTopics.add(0, topic)
                showActualNotification()
            }
        }

        /**
         * Recomputes only when the reported visible range or lobby state differs by equality from
         * the stored one.
         */
        fun visibleContentChanged(contentInfo: IFeedPresenter.VisibleContentInfo) {
            if (currentContentInfo == contentInfo)
                return

            currentContentInfo = contentInfo
            showActualNotification()
        }

        /**
         * With the lobby collapsed, the first candidate whose card is not on screen wins; this may
         * be none, which hides the notification. With the lobby expanded, the first candidate
         * wins. Example: candidates [T3, T1], T3 at feed index 2, visible 0..5, T1 held and absent
         * from cards. Collapsed shows T1. Expanded shows T3 and sends held T1 into the feed.
         */
        private fun showActualNotification() {
            if (notificationTopics.isEmpty()) {
                view?.showNotification(null, false)
                return
            }

            val lastTopic: Topic? = when {
                !currentContentInfo.talkLobbyExpanded -> notificationTopics.firstOrNull { !hasTopicInContentRange(it.id) }
                else -> notificationTopics.first()
            }

            if (cardNotification != null && cardNotification!!.content?.id != lastTopic?.id) {
                addCardToTopAndUpdateFeed(cardNotification!!)
                cardNotification = null
            }

            view?.showNotification(lastTopic, false)
        }

        /**
         * A topic whose card is not in cards counts as off screen, which is always the case for
         * the held card. The range is inclusive. Example: visible 2..6, so index 6 is in range and
         * 7 is not.
         */
        private fun hasTopicInContentRange(topicId: String): Boolean {
            val card = getCardByTopicId(topicId) ?: return false

            val index = cards.indexOf(card)
            val firstPosition = currentContentInfo.firstPosition
            val lastPosition = currentContentInfo.lastPosition

            return index in firstPosition..lastPosition
        }

        private fun updateNotificationTopic(position: Int,
                                            newTopic: Topic
        ) {
            // Copies the fields of newTopic into the stored candidate instance in place.
            notificationTopics[position].update(newTopic)
        }

        private fun updateNotificationTopic(position: Int,
                                            topicJson: JsonObject
        ) {
            notificationTopics[position].populateFromJson(topicJson, gson)
        }

        /**
         * Mutates the candidate's userTopic in place and returns it, so the caller can check
         * isGiverCallAllowed after the change. A candidate without a userTopic throws.
         */
        private fun updateNotificationUserTopic(position: Int,
                                                userTopicJson: JsonObject
        ): UserTopic {
            val userTopic = notificationTopics[position].userTopic!!
            userTopic.populateFromJson(userTopicJson, gson)
            return userTopic
        }

        /**
         * Linear search by topic id; -1 means the topic is not a candidate.
         */
        private fun getNotificationTopicPositionById(topicId: String): Int {
            for (index in notificationTopics.indices) {
                val topic = notificationTopics[index]
                if (topic.id == topicId) return index
            }

            return -1
        }

        private fun getNotificationTopicById(id: String): Topic? {
            return notificationTopics.filter { it.id == id }.firstOrNull()
        }

        private fun isNotificationCardByTopicId(topicId: String): Boolean {
            return cardNotification?.content?.id == topicId
        }

        /**
         * Matches by userTopic id, which user-topic events carry instead of a topic id.
         */
        private fun isNotificationCardByUserTopicId(userTopicId: String): Boolean {
            return cardNotification?.content?.userTopic?.id == userTopicId
        }

        /**
         * Linear search by userTopic id, skipping topics without a userTopic; -1 when no candidate
         * matches.
         */
        private fun getNotificationTopicPositionByUserTopicId(userTopicId: String): Int {
            for (index in notificationTopics.indices) {
                val topic = notificationTopics[index]
                val userTopic = topic.userTopic
                if (userTopic?.id == userTopicId) return index
            }

            return -1
        }
    }
}
