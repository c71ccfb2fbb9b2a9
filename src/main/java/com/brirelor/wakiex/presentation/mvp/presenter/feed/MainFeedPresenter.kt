/*
 * Presents the main or the personal card feed, depending on isPersonalFeed, on top of the shared
 * card handling of BaseFeedPresenter. The first page and later pages come from getMainFeedUseCase,
 * with the last card id as the cursor. Connection, feed-reset and feed-ready events clear or
 * restart that loading. Card-created events are routed by feed kind into the shared cards list
 * and, for the personal feed, into an unread badge that is zeroed whenever the screen's visibility
 * changes. A long stay in the background past the keepalive timeout clears and reloads the feed on
 * return.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import android.content.ClipboardManager
import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetMainFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract.IMainFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract.IMainFeedView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

import kotlin.UninitializedPropertyAccessException

/**
 * Most constructor arguments are only forwarded to BaseFeedPresenter; the private ones are used
 * here. isPersonalFeed is fixed per instance and decides which card-created stream is accepted,
 * whether the badge counter stream is subscribed and whether the badge is shown at all.
 */
class MainFeedPresenter(
        gson: Gson,
        appPreferences: AppPreferences,
        navigationManager: INavigationManager,
        paidFeaturesManager: IPaidFeaturesManager,
        clipboardManager: ClipboardManager,
        getLocalProfileUseCase: GetLocalProfileUseCase,
        removeTopicUseCase: RemoveTopicUseCase,
        removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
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
        stopFeaturingContentUseCase: StopFeaturingContentUseCase,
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
        sendGiverRequestUseCase: SendGiverRequestUseCase,
        cancelGiverRequestUseCase: CancelGiverRequestUseCase,
        getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
        sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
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
        sendAnalyticsUseCase: SendAnalyticsUseCase,
        removeUserMentionUseCase: RemoveUserMentionUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
        private val getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase,
        private val getMainFeedUseCase: GetMainFeedUseCase,
        private val getPersonalFeedCounterUpdatedEventsUseCase: GetPersonalFeedCounterUpdatedEventsUseCase,
        private val newFeedCardBrakes: NewFeedCardBrakes,
        private val getUserProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val isPersonalFeed: Boolean
) : BaseFeedPresenter<IMainFeedView>(
        gson, appPreferences, navigationManager, paidFeaturesManager, clipboardManager, getLocalProfileUseCase,
        removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase, unsubscribeFromTopicUseCase,
        complaintToTopicUseCase, banUserUseCase, skipTopicUseCase, startTalkByTopicUseCase, getLocalTakeoffStatusUseCase,
        likeEntityUseCase, unlikeEntityUseCase, sendTopicsWindowUseCase, getModerationReasonsUseCase,
        moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase,
        stopFeaturingContentUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase,
        getCardCreatedEventsUseCase, getCardUpdatedEventsUseCase, getCardRemovedEventsUseCase,
        getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase,
        getTopicRemovedEventsUseCase, getTopicUpdatesUseCase, getPersonalCardCreatedEventsUseCase,
        sendSystemQuestionAnswerUseCase, votePollUseCase, getPollUpdatedEventsUseCase,
        getTopicsOfUserRemovedEventsUseCase, getLikeUpdatedEventsUseCase, wishGiftUseCase, unwishGiftUseCase,
        getGiftUpdatedEventsUseCase, getRocketBackgroundListUseCase, muteUserUseCase,
        complaintToTopicAndMuteUserUseCase, removeClubMemberUseCase, getCarouselUserCounterUpdatedEventsUseCase,
        sendAnalyticsUseCase, removeUserMentionUseCase
), IMainFeedPresenter {

    // Last new-topic hint reported through newTopicInfoChanged, kept so onViewAttached can give it
    // back to a recreated view; clearFeed resets both.
    private var newestTopicTitle: String? = null
    private var newTopicsCount = 0
    private var isTalkLobbyExpanded: Boolean = false
    // Value of SystemClock.elapsedRealtime in milliseconds when the app went to background; 0
    // means no pending background period to check.
    private var lastGoneToBgEvent = 0L
    // Unread count for the personal feed badge, raised by cards arriving while off screen or
    // replaced by server counter events, and zeroed in viewOnScreen.
    private var personalFeedBadgeCount = 0

    override fun onViewAttached() {
        // With an invalid profile the base attach, the view restore and the badge update are all
        // skipped.
        if (profileInvalid) {
            return
        }

        isTalkLobbyExpanded = false
        super.onViewAttached()

        // Restores the hint saved by newTopicInfoChanged, so it survives the view being detached
        // and attached again.
        view?.restoreNewTopicInfo(newestTopicTitle, newTopicsCount)
        updateBadge()

        view?.changeCreateTopicButtonType(takeoffStatus.containsAbGroup(AbTestGroup.SHOW_TOPICS_BUTTON))
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // On connection reset the list is emptied and the loader shown before reloading, so stale
        // cards are not kept across a reconnect.
        getConnectionResetEventsUseCase.executeBy { event: ConnectionResetEvent? ->
            clearFeed()
            loadFeed()
        }

        // stopLoadingFeed drops any request in flight and clears loadingInProgress first;
        // otherwise the guard in loadFirstLivePage would ignore this reload while an older request
        // is still running.
        getFeedResetEventsUseCase.executeBy({ event: FeedResetEvent ->
            stopLoadingFeed()
            loadFeed()
        })

        getFeedReadyEventsUseCase.executeBy({ event: FeedReadyEvent ->
            stopLoadingFeed()
            loadFeed()
        })

        // Only the personal feed listens for badge counter updates; unsubscribeFromEvents
        // unsubscribes this use case in either case.
        if (isPersonalFeed) {
            getPersonalFeedCounterUpdatedEventsUseCase.executeBy(::onPersonalFeedCounterUpdatedEvent)
        }
        getUserProfileUpdatedEventsUseCase.executeBy(::onProfileUpdated)
    }

    override fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        super.onAuthorUpdated(event)
        val updatedUserJsonObject = event.jsonObject
        val updatedUserId = updatedUserJsonObject.getId()

        // When the changed author is the signed-in user, the local profile is refreshed too; a
        // missing id never matches.
        if (updatedUserId != null && updatedUserId == profile.id) {
            onProfileUpdated(updatedUserJsonObject)
        }
    }

    override fun unsubscribeFromEvents() {
        super.unsubscribeFromEvents()

        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getFeedReadyEventsUseCase.unsubscribe()
        getPersonalFeedCounterUpdatedEventsUseCase.unsubscribe()
        getUserProfileUpdatedEventsUseCase.unsubscribe()
    }

    override fun clearFeed() {
        // Cancels loading, resets paging and the new-topic hint, then tells the view the set
        // changed with hasMore now false and shows the loader until the next page arrives.
        stopLoadingFeed()
        loadingInProgress = false
        hasMore = false
        cards.clear()

        newestTopicTitle = null
        newTopicsCount = 0
        updateBadge()

        view?.itemSetChanged(hasMore)
        view?.showItemsLoader()
    }

    override fun reloadFeeds() {
        loadFeed()
    }

    override fun retryLoadClicked() {
        // Shows the loader again and restarts from the first page rather than from the last card.
        view?.showItemsLoader()
        loadFeed(isLoadMore = false)
    }

    override fun loadMore() {
        loadFeed(isLoadMore = true)
    }

    override fun onContextMenuOpened(topicId: String) {
        // No analytics event is sent when the topic has no card in the feed.
        val card = getCardByTopicId(topicId) ?: return

        sendAnalytics(
                "feed_card_boiler_position",
                "open_topic_context",
                card.position.toString()
        )
    }

    override fun goneToBackground(isGoneToBackground: Boolean) {
        if (isGoneToBackground) {
            // Going to background only records the time; the check happens on the way back.
            lastGoneToBgEvent = SystemClock.elapsedRealtime()
            super.goneToBackground(isGoneToBackground)
        } else {
            try {
                // Reload only if a background time was recorded, the timeout is non-zero and it
                // was exceeded. keepaliveTimeout is in seconds, so with 30 and 45000 ms elapsed,
                // 45000 > 30000 clears and reloads. lastGoneToBgEvent is reset only when the
                // reload happens.
                if (lastGoneToBgEvent != 0L
                        && takeoffStatus.keepaliveTimeout != 0
                        && SystemClock.elapsedRealtime() - lastGoneToBgEvent > takeoffStatus.keepaliveTimeout * 1000) {
                    lastGoneToBgEvent = 0
                    clearFeed()
                    loadFeed()
                }
            } catch (exception: UninitializedPropertyAccessException) {
                exception.printStackTrace()
            }
        }
    }

    override fun onCardCreatedEvent(event: CardCreatedEvent) {
        // The main feed takes only general card-created events and the personal feed only personal
        // ones. Both ignore new cards while newFeedCardBrakes.ignoreNewCards is set.
        if (!isPersonalFeed && !newFeedCardBrakes.ignoreNewCards) {
            onCardCreated(event)
        }
    }

    override fun onPersonalCardCreatedEvent(event: CardCreatedEvent) {
        if (isPersonalFeed && !newFeedCardBrakes.ignoreNewCards) {
            onCardCreated(event)
        }
    }

    override fun loadFeed(isLoadMore: Boolean) {
        // true appends after the last card; false replaces the list with a fresh first page.
        if (isLoadMore) {
            loadMoreLivePage()
        } else {
            loadFirstLivePage()
        }
    }

    override fun onNewTopicReaction(topic: Topic, type: ReactionType?) {
        super.onNewTopicReaction(topic, type)

        // Analytics with the card's position is sent only when the topic holds no own reaction
        // type after the base handling; reactions must be non-null here.
        if (topic.reactions!!.ownReactionType == null) {
            val card = getCardByTopicId(topic.id) ?: return

            sendAnalytics(
                    "feed_card_boiler_position",
                    "like_topic",
                    card.position.toString()
            )
        }
    }

    override fun addCardToTopAndUpdateFeed(card: Card<*>) {
        super.addCardToTopAndUpdateFeed(card)

        // For topic cards by another user, the view gets the title with links decoded for the
        // new-topic hint; the title must be non-null.
        if (card.contentType == FeedContentType.TOPIC) {
            // notify the view only about topics of other users
            val topicAuthor = (card.content as Topic).author
            if (topicAuthor?.id != profile.id) {
                view?.onTopicInserted(LinkTextFormatter.decodeLinks((card.content as Topic).title!!).toString())
            }
        }

        // Refreshes the badge after each insertion, including the user's own cards.
        updateBadge()
    }

    override fun newTopicInfoChanged(newestTopicTitle: String?, newTopicsCount: Int) {
        this.newestTopicTitle = newestTopicTitle
        this.newTopicsCount = newTopicsCount
    }

    override fun onFeedSettingsClick() {
        view?.openFeedSettingsScreen()
    }

    override fun topicCreateClicked() {
        view?.openTopicCreateScreen()
    }

    override fun topicCreateAvatarClicked() {
        // Opens the signed-in user's own profile through the base user-click handling.
        onUserClick(profile)
    }

    override fun viewOnScreen(onScreen: Boolean) {
        super.viewOnScreen(onScreen)

        // For the personal feed the counter is zeroed on every visibility change, whether the view
        // became visible or hidden.
        if (isPersonalFeed) {
            personalFeedBadgeCount = 0
        }

        updateBadge()
    }

    private fun updateBadge() {
        if (isPersonalFeed) {
            // While the feed is on screen the badge shows 0 whatever the stored count, for example
            // a count of 3 while visible still shows 0. The main feed never updates the badge.
            val badgeCount = if (isOnScreen) 0 else personalFeedBadgeCount
            view?.updatePersonalFeedBadge(badgeCount)
        }
    }
    private fun onCardCreated(event: CardCreatedEvent) {
        val card = event.card

        // Invalid cards and cards whose id is already in the list are dropped before any badge
        // change.
        if (!isCardValid(card)) return
        if (getCardById(card.id) != null) return

        // The badge only grows while the personal feed is off screen; otherwise the card is just
        // inserted.
        if (!isOnScreen && isPersonalFeed) {
            when (card.contentType) {
                FeedContentType.TOPIC -> {
                    // if it's the topic created by current user, don't increase badge number
                    val topicProfileUserId = (card.content as Topic).author?.id
                    // Topics written by the signed-in user do not raise the badge; any other
                    // content type always does.
                    if (topicProfileUserId != profile.id) {
                        personalFeedBadgeCount++
                        updateBadge()
                    }
                }
                else -> {
                    personalFeedBadgeCount++
                    updateBadge()
                }
            }
        }

        // The card is inserted whether or not the badge changed.
        addCardToTopAndUpdateFeed(card)
    }

    private fun loadFirstLivePage() {
        // Only one page request runs at a time; a second call while loading is ignored.
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        // A null cursor asks for the first page, in pages of 20 cards.
        getMainFeedUseCase.init(null, 20)
        getMainFeedUseCase.executeBy({ page: MutableList<Card<*>> ->
            loadingInProgress = false
            // The old list is cleared only when the new page arrives, so the previous cards stay
            // visible until then.
            cards.clear()

            // The raw size is taken before filtering, so paging depends on what the server sent:
            // 20 cards with 3 invalid still gives hasMore true, with 17 cards shown.
            val count = page.size
            validateCards(page)
            removeDuplicates(page)
            cards.addAll(page)
            hasMore = count == 20

            view?.showList()
            view?.itemSetChanged(hasMore)

        }, { throwable: Throwable ->
            loadingInProgress = false

            // A feed_construction error leaves listLoadError false and shows no error; the
            // feed-ready handler in subscribeToEvents calls loadFeed again.
            if (throwable is ApiErrorException && throwable.apiError.error == "feed_construction") {
                // feed construction, do nothing
            } else {
                listLoadError = true
                view?.showItemsLoadError()
            }

        }, withProgress = false)
    }

    // Unlike the first page, this does not reset listLoadError, and every failure shows the load
    // error.
    private fun loadMoreLivePage() {
        if (loadingInProgress) return

        loadingInProgress = true

        // The last card's id is the cursor, so the next page continues after it.
        getMainFeedUseCase.init(getLastCardId(), 20)
        getMainFeedUseCase.executeBy({ page: MutableList<Card<*>> ->
            loadingInProgress = false
            // offset is the size before appending. With 40 cards and a raw page of 20 that loses 2
            // duplicates, 18 items are inserted at 40 and hasMore stays true.
            val offset = cards.size
            val count = page.size
            validateCards(page)
            removeDuplicates(page)
            cards.addAll(page)
            hasMore = count == 20
            view?.itemRangeInserted(offset, page.size, hasMore)

        }, { throwable: Throwable ->
            loadingInProgress = false
            view?.showItemsLoadError()
        })
    }

    private fun stopLoadingFeed() {
        // Unsubscribing the page request means its result callbacks no longer run for a load that
        // is being replaced.
        getMainFeedUseCase.unsubscribe()
        loadingInProgress = false
        loadingInProgress = false
    }

    private fun sendAnalytics(category: String, action: String, value: String) {
        // Each call re-inits the shared use case with the event fields and a null fourth argument;
        // failures are not reported to the view.
        sendAnalyticsUseCase.init(category, action, value, null)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun removeDuplicates(list: MutableList<Card<*>>) {
        // Drops from the incoming page every card whose id getCardById already finds, so a card
        // that is already listed is not added twice.
        list.removeAll { getCardById(it.id) != null }
    }

    private fun onPersonalFeedCounterUpdatedEvent(event: CounterUpdatedEvent) {
        // Counter updates are ignored while the feed is visible, since the badge shows 0 then.
        if (isOnScreen) return

        // The server counter replaces the local count, so cards counted locally before this event
        // are not added on top.
        personalFeedBadgeCount = event.counter
        updateBadge()
    }

    private fun onProfileUpdated(jsonObject: JsonObject) {
        // Merges the changed fields into the shared profile object through gson, then lets the
        // view redraw user details such as the avatar.
        profile.populateFromJson(jsonObject, gson)
        view?.profileUpdated(profile)
    }

    companion object
}
