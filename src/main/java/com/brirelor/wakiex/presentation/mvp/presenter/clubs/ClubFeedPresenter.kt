package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import android.content.ClipboardManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.MarkClubFeedAsReadUseCase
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
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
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
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.id
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.BaseFeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription
import kotlin.math.min

class ClubFeedPresenter(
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
        moderationReactUseCase: ModerationReactUseCase,
        nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
        unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
        stopFeaturingContentUseCase: StopFeaturingContentUseCase,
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
        private val getClubFeedUseCase: GetClubFeedUseCase,
        private val markClubFeedAsReadUseCase: MarkClubFeedAsReadUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getClubFeedCounterUpdatedEventsUseCase: GetClubFeedCounterUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getClubFeedCardCreatedEventsUseCase: GetClubFeedCardCreatedEventsUseCase,
        private var club: ClubItem,
        private val screenKey: String
) : BaseFeedPresenter<ClubFeedContract.IClubFeedView>(
        gson,
        appPreferences,
        navigationManager,
        paidFeaturesManager,
        clipboardManager,
        getLocalProfileUseCase,
        removeTopicUseCase,
        removeTopicAsModerUseCase,
        subscribeToTopicUseCase,
        unsubscribeFromTopicUseCase,
        complaintToTopicUseCase,
        banUserUseCase,
        skipTopicUseCase,
        startTalkByTopicUseCase,
        getLocalTakeoffStatusUseCase,
        likeEntityUseCase,
        unlikeEntityUseCase,
        sendTopicsWindowUseCase,
        getModerationReasonsUseCase,
        moderationReactUseCase,
        nominateFeaturingContentUseCase,
        unnominateFeaturingContentUseCase,
        stopFeaturingContentUseCase,
        updateTopicUseCase,
        sendGiverRequestUseCase,
        cancelGiverRequestUseCase,
        getCardCreatedEventsUseCase,
        getCardUpdatedEventsUseCase,
        getCardRemovedEventsUseCase,
        getAuthorUpdatedEventsUseCase,
        getTopicUpdatedEventsUseCase,
        getUserTopicUpdatedEventsUseCase,
        getTopicRemovedEventsUseCase,
        getTopicUpdatesUseCase,
        getPersonalCardCreatedEventsUseCase,
        sendSystemQuestionAnswerUseCase,
        votePollUseCase,
        getPollUpdatedEventsUseCase,
        getTopicsOfUserRemovedEventsUseCase,
        getLikeUpdatedEventsUseCase,
        wishGiftUseCase,
        unwishGiftUseCase,
        getGiftUpdatedEventsUseCase,
        getRocketBackgroundListUseCase,
        muteUserUseCase,
        complaintToTopicAndMuteUserUseCase,
        removeClubMemberUseCase,
        getCarouselUserCounterUpdatedEventsUseCase,
        sendAnalyticsUseCase,
        removeUserMentionUseCase
), ClubFeedContract.IClubFeedPresenter {

    companion object {
        /**
         * Page size for every feed request.
         */
        val LIMIT = 20
    }

    private var clubFeedCounter: ClubTabCounter? = null
    private var isShowMoreVisible = false

    // Random 12-character key, fixed for the life of this presenter.
    private val subscreenKey = StringGenerator(12).nextString()

    private var loadFeedSubscription: Subscription? = null
    private var loadingUpdatesInProgress = false
    private var updateFeedSubscription: Subscription? = null

    // True once a load has finished or cards are already shown, and the last first-page load did
    // not fail. While the very first page is loading with an empty list it stays false, so pushed
    // events are ignored until that page arrives.
    private val isListLoaded get() = (!loadingInProgress || cards.isNotEmpty()) && !listLoadError

    // A newly attached view gets the current create permission and button state.
    override fun onViewAttached() {
        super.onViewAttached()

        changeCanCreateClubTopic()
        notifyShowMoreVisibilityChanged()
    }

    override fun onFirstStarted() {
        super.onFirstStarted()

        // These streams start once on first start and are released in onDestroy.
        getClubItemUpdatedEventsUseCase.executeBy(this::onClubItemUpdatedEvent)
        getUserClubCreatedEventsUseCase.executeBy(this::onUserClubCreatedEvent)
        getUserClubUpdatedEventsUseCase.executeBy(this::onUserClubUpdatedEvent)
        getClubFeedCounterUpdatedEventsUseCase.executeBy(this::onClubFeedCounterUpdatedEvent)
        getConnectionResetEventsUseCase.executeBy(this::onConnectionResetEvent)
        getClubFeedCardCreatedEventsUseCase.executeBy(this::onClubFeedCardCreatedEvent)
    }

    override fun onDestroy() {
        super.onDestroy()

        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getClubFeedCounterUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getClubFeedCardCreatedEventsUseCase.unsubscribe()

        // In-flight page loads are cancelled so their callbacks do not reach a destroyed
        // presenter.
        updateFeedSubscription?.unsubscribe()
        loadFeedSubscription?.unsubscribe()
        getClubFeedUseCase.unsubscribe()
    }

    override fun retryLoadClicked() {
        loadFeed(more = false)
    }

    override fun loadMore() {
        loadFeed(more = true)
    }

    override fun loadFeed(more: Boolean) {
        // One page request at a time; a second call while loading is ignored.
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true
        listLoadError = false

        var after: String? = null

        when {
            more -> {
                // Pages are keyed by the sortOrder of the last shown card; the first page is
                // requested with no cursor.
                after = cards.lastOrNull()?.sortOrder
            }
            else -> {
                view?.showItemsLoader()
            }
        }

        getClubFeedUseCase.init(club.id, after, LIMIT)
        loadFeedSubscription = getClubFeedUseCase.executeBy({ items ->
            loadingInProgress = false

            // Cards pushed by creation events may already sit in the list, so loaded cards with a
            // known id are dropped before appending.
            val loadedCount = items.size
            removeDuplicates(items as MutableList<Card<*>>)

            val startPos = cards.size
            cards.addAll(items)
            view?.showList()
            // A full page of LIMIT cards means more may follow; a shorter page ends paging.
            hasMore = (loadedCount == LIMIT)
            view?.itemRangeInserted(startPos, items.size, hasMore)

            // A first page resets the divider from the latest counter and marks the feed read. A
            // further page only repositions the divider, since the newly appended cards may now
            // cover its index.
            if (!more) {
                updateShowMoreVisibility(isVisible = false)
                dividerInfo.displayingNewCount = clubFeedCounter?.counter ?: 0
                updateNewMessagesPosition()
                markAsReadIfNeeded()
            } else {
                updateNewMessagesPosition()
            }

        }, {
            loadingInProgress = false
            // Only a failed first page marks the list as failed; a failed next page leaves the
            // shown cards usable.
            listLoadError = !more
            view?.showItemsLoadError()
        })
    }

    private fun removeDuplicates(list: MutableList<Card<*>>) {
        list.removeAll { loadedCard ->
            cards.any { it.id == loadedCard.id }
        }
    }

    // Reloads the first page to pick up content counted as new. The button is hidden while this
    // runs.
    override fun showMoreClicked() {
        if (loadingUpdatesInProgress) {
            return
        }

        // Repeated taps while updates load are ignored.
        loadingUpdatesInProgress = true
        updateShowMoreVisibility(isVisible = false)

        getClubFeedUseCase.init(club.id, null, LIMIT)
        updateFeedSubscription = getClubFeedUseCase.executeBy({ list ->
            loadingUpdatesInProgress = false

            // Positions of already shown cards that also came in the fresh page
            val diff = mutableSetOf<Int>()
            cards.forEachIndexed { i, card ->
                if (list.any { it.id == card.id }) {
                    diff.add(i)
                }
            }

            // With no overlap the fresh page cannot be joined to what is shown, so the list is
            // replaced. A pending loadMore is cancelled because its cursor points into the
            // discarded list.
            if (diff.isEmpty()) {
                loadFeedSubscription?.unsubscribe()
                loadingInProgress = false
                cards.clear()
                cards.addAll(list)
                hasMore = true
                view?.itemSetChanged(hasMore)
            } else {
                // Removes from the highest index down so each removal leaves the lower indices
                // valid. For overlaps at 2 and 5, removing 2 first would shift the old card 5 to
                // index 4 and the wrong card would go.
                diff.sorted().reversed().forEach {
                    cards.removeAt(it)
                    view?.itemRemoved(it)
                }
                // The fresh page goes on top; overlapping cards were removed above, so each
                // appears once, in its fresh position.
                cards.addAll(0, list)
                view?.itemRangeInserted(0, list.size, hasMore)
            }
            updateShowMoreVisibility(isVisible = false)
            dividerInfo.displayingNewCount = clubFeedCounter?.counter ?: 0
            updateNewMessagesPosition()
            markAsReadIfNeeded()

        }, {
            loadingUpdatesInProgress = false
            // On failure the button comes back if unseen content is still counted.
            clubFeedCounter?.let { updateShowMoreVisibility(isVisible = it.counter > 0) }
        })
    }

    internal fun onClubFeedCardCreatedEvent(card: Card<*>) {
        // Ignored before the list is loaded, since that load will bring the card, and for other
        // clubs. The id check keeps a card already shown from appearing twice.
        if (!isListLoaded || card.clubId != club.id) {
            return
        }

        if (cards.all { it.id != card.id }) {
            cards.add(0, card)
            view?.itemInserted(0)
        }
    }

    override fun addTopicClicked() {
        view?.openClubTopicCreateScreen(club)
    }

    override fun viewOnScreen(onScreen: Boolean) {
        super.viewOnScreen(onScreen)

        if (onScreen) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, "club_feed", true)
        }
        // Called for both true and false; markAsReadIfNeeded checks isOnScreen itself.
        markAsReadIfNeeded()
    }

    private fun changeCanCreateClubTopic() {
        // Topic creation is offered only to members; no membership counts as not a member.
        view?.canCreateClubTopic(club.userClub?.isMember() == true)
    }

    private fun updateNewMessagesPosition() {
        // The divider sits on the last card counted as new. With 5 new of 20 cards it goes on
        // index 4; with 30 new of 20 cards, on index 19; with 0 new the index is -1, and there is
        // no divider.
        val index = min(dividerInfo.displayingNewCount - 1, cards.size - 1)
        val cardWithDivider = if (index >= 0) cards[index] else null

        if (dividerInfo.cardId != cardWithDivider?.id) {
            val oldCardWithDividerId = dividerInfo.cardId
            // An empty string marks that no card carries the divider.
            dividerInfo.cardId = cardWithDivider?.id ?: ""

            // Both the previous and the new divider card are rebound so the old divider disappears
            // and the new one is drawn.
            cards.indexOfFirst { it.id == oldCardWithDividerId }
                    .takeIf { it >= 0 }
                    ?.let { view?.itemChanged(it) }
            if (index >= 0) {
                view?.itemChanged(index)
            }
        }
    }

    internal fun onClubItemUpdatedEvent(json: JsonObject) {
        if (club.id == json.id) {
            club.populateFromJson(json, gson)

            if (isListLoaded) {
                changeCanCreateClubTopic()
                // Topic cards keep their own club reference, so the updated club is set on each of
                // them.
                cards.forEach { (it.content as? Topic)?.club = club }
            }
        }
    }

    internal fun onUserClubCreatedEvent(clubData: UserClub) {
        if (club.id == clubData.clubId) {
            club.userClub = clubData

            if (isListLoaded) {
                changeCanCreateClubTopic()
                // Keeps the membership shown on topic cards in step with the club's new
                // membership.
                cards.forEach { (it.content as? Topic)?.club?.userClub = clubData }
            }
        }
    }

    internal fun onUserClubUpdatedEvent(clubData: JsonObject) {
        // Matched by the membership id, so nothing happens while club.userClub is null.
        if (club.userClub?.id == clubData.id) {
            club.userClub?.populateFromJson(clubData, gson)

            if (isListLoaded) {
                changeCanCreateClubTopic()
                cards.forEach { (it.content as? Topic)?.club?.userClub = club.userClub }
            }
        }
    }

    internal fun onClubFeedCounterUpdatedEvent(clubFeedCounter: ClubTabCounter) {
        if (clubFeedCounter.clubId != club.id) {
            return
        }

        val prevClubFeedCounter = this.clubFeedCounter
        this.clubFeedCounter = clubFeedCounter

        // The first counter after start or a connection reset only places the divider and marks
        // the feed read. Later counters mean content arrived since the load, so they offer the
        // show-more button instead of moving the divider.
        if (prevClubFeedCounter == null) {
            dividerInfo.displayingNewCount = clubFeedCounter.counter
            updateNewMessagesPosition()
            markAsReadIfNeeded()
        } else {
            updateShowMoreVisibility(
                    isVisible = clubFeedCounter.counter > 0 && !loadingUpdatesInProgress && isListLoaded
            )
        }
    }

    // Drops everything and reloads from scratch. The counter is cleared so the next counter event
    // is handled as the first one.
    internal fun onConnectionResetEvent(connectionResetEvent: ConnectionResetEvent) {
        loadFeedSubscription?.unsubscribe()
        updateFeedSubscription?.unsubscribe()
        loadingUpdatesInProgress = false
        // Reset before loadFeed below; otherwise its in-progress guard would return and no reload
        // would happen.
        loadingInProgress = false
        listLoadError = false

        clubFeedCounter = null
        updateShowMoreVisibility(isVisible = false)
        cards.clear()
        hasMore = false
        view?.itemSetChanged(hasMore)

        loadFeed(more = false)
    }

    private fun markAsReadIfNeeded() {
        // Marks read only when the user can see the list, the counter is known, and no unseen
        // updates are waiting behind the show-more button.
        if (isOnScreen && clubFeedCounter != null && !isShowMoreVisible && isListLoaded) {
            markClubFeedAsReadUseCase.init(club.id)
            markClubFeedAsReadUseCase.executeSilently()
        }
    }

    private fun updateShowMoreVisibility(isVisible: Boolean) {
        isShowMoreVisible = isVisible
        notifyShowMoreVisibilityChanged()
    }

    private fun notifyShowMoreVisibilityChanged() {
        view?.showShowMore(isShowMoreVisible)
    }

    // Empty overrides replace the base handling, so general card-creation events add nothing to
    // this list; club cards come in through onClubFeedCardCreatedEvent.
    override fun onContextMenuOpened(topicId: String) {
    }

    override fun onCardCreatedEvent(cardCreatedEvent: CardCreatedEvent) {
    }

    override fun onPersonalCardCreatedEvent(cardCreatedEvent: CardCreatedEvent) {
    }
}
