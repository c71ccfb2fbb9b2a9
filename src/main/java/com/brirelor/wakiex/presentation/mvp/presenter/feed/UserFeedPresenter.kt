/*
 * Runs the feed of one user's cards. The shown user comes from the constructor or, when that is
 * null, from the local profile. After that, the view is told whose feed it is and a navigation
 * screen is registered under a random key. Cards are fetched in pages of 20 using the id of the
 * last loaded card as a cursor, and topic cards created later by the same user are put at the top.
 * The card list and the loading, error and paging flags are inherited, so they are shared with the
 * base presenter. The lateinit user must be assigned before onViewAttached, onFirstStarted or
 * loadFeed read it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import android.content.ClipboardManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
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
import com.brirelor.wakiex.domain.interactor.feed.GetUserCardsUseCase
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
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract.IUserFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract.IUserFeedView
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class UserFeedPresenter(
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
        getUserCardsUseCase: GetUserCardsUseCase,
        addFavUseCase: AddFavUseCase,
        getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        user: User?
) : BaseFeedPresenter<IUserFeedView>(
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
), IUserFeedPresenter {

    // Kept here because these three use cases are not passed on to BaseFeedPresenter, unlike every
    // other constructor argument.
    private val getUserCardsUseCase = getUserCardsUseCase
    private val addFavUseCase = addFavUseCase
    private val getFaveSuggestedEventsUseCase = getFaveSuggestedEventsUseCase
    // A random 12-character key made once per presenter. It is used as both the screen and
    // subscreen key in onFirstStarted, and the same value is needed in onDestroy to remove that
    // screen again.
    private val screenKey = StringGenerator(12).nextString()

    // Set only in init, either directly or inside the local-profile callback. Reading it earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var user: User

    companion object {
        /**
         * Prefix of the navigation mark. For a user with id "42", the mark becomes
         * "user_cards.42".
         */
        private const val FEED_TYPE_USER = "user_cards."
    }

    init {
        // Without an explicit user the feed shows the local profile's cards
        if (user == null) {
            // The user is assigned only when this callback runs. If the callback gets a null
            // profile, it throws IllegalArgumentException from inside the callback, not from the
            // constructor.
            getLocalProfileUseCase.executeBy({ profile ->
                this.user = profile ?: throw IllegalArgumentException()
            })
        } else {
            this.user = user
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // The second argument tells the view whether this feed belongs to the local profile. It
        // compares the shown user's id with the inherited profile's id.
        view?.setUser(user, user.id == profile.id)
    }

    override fun onFirstStarted() {
        // Runs once on first start. It registers this feed with the navigation manager under
        // screenKey, using the user-specific mark.
        navigationManager.addScreen(
                screenKey = screenKey,
                subscreenKey = screenKey,
                navigationMark = FEED_TYPE_USER + user.id
        )

        // Subscribes to fave-suggestion events and passes each one to the view. The subscription
        // stays open until onDestroy unsubscribes it.
        getFaveSuggestedEventsUseCase.executeBy({
            view?.showSuggestedFaveView(it)
        })
    }

    override fun onDestroy() {
        // The base cleanup runs first. After that, the screen registered in onFirstStarted is
        // removed with the same key, and the suggestion subscription is closed.
        super.onDestroy()
        navigationManager.removeScreen(screenKey)
        getFaveSuggestedEventsUseCase.unsubscribe()
    }

    override fun onCreateTopicClick() {
        // Passes true to the view's create-topic screen.
        view?.openCreateTopicScreen(true)
    }

    override fun retryLoadClicked() {
        // Calls loadFeed with no paging flag, so the load is not a next-page request.
        loadFeed()
    }

    override fun loadMore() {
        // Asks for the next page, which is fetched after the id of the last card already in the
        // list.
        loadFeed(paging = true)
    }

    override fun onCardCreatedEvent(event: CardCreatedEvent) {
      // Adds a newly created card only under all of these conditions: the list is neither in a
      // first-page error nor loading, the card passes isCardValid, it is a topic, its author is
      // the shown user, and no card with the same id is already in the list. The id check keeps
      // the same event from adding the card twice.
      val card = event.card
      if (!listLoadError && !loadingInProgress) {
        if (isCardValid(card) && card.contentType == FeedContentType.TOPIC) {
            val topic = card.content as Topic
            // A topic with a null author never matches, so it is skipped.
            if (topic.author?.id == user.id) {
                val cardExists = cards.any { it.id == card.id }
                if (!cardExists) addCardToTopAndUpdateFeed(card)
            }
        }
      }
    }

    override fun onPersonalCardCreatedEvent(event: CardCreatedEvent) {
        // Personal card-created events go through the same checks, so a card reported by both
        // event streams is still inserted only once.
        onCardCreatedEvent(event)
    }

    override fun loadFeed(paging: Boolean) {
        // Ignores any call while a load is running, so two pages are never requested at once and
        // the cursor cannot be read twice.
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        // For paging, the cursor is the id of the last card, or null if the list is empty. For a
        // fresh load, the loader is shown and the cursor is null, so the first page is requested.
        // For example, a list ending with card "c40" asks for the cards after "c40".
        val nextKey = if (paging) cards.lastOrNull()?.id else {
            view?.showItemsLoader()
            null
        }

        // The page size of 20 here must match the 20 in the hasMore check below.
        getUserCardsUseCase.init(
                userId = user.id,
                lastId = nextKey,
                limit = 20
        )
        getUserCardsUseCase.executeBy({
            loadingInProgress = false
            // The new cards are appended, and the view is told which range was inserted. Example:
            // with 20 cards loaded and 20 received, items 20 to 39 are inserted and hasMore stays
            // true. With 7 received, hasMore becomes false. A last page of exactly 20 leaves
            // hasMore true, so one more request is made, and it returns an empty page.
            val prevSize = cards.size
            cards.addAll(it)

            view?.showList()
            hasMore = it.size == 20
            view?.itemRangeInserted(prevSize, it.size, hasMore)
        }, {
            loadingInProgress = false
            // Only a failed first page sets listLoadError, which also stops onCardCreatedEvent
            // from inserting cards. If a later page fails, the cards already loaded stay usable
            // and keep receiving new cards.
            listLoadError = !paging

            view?.showItemsLoadError()
        })
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfile(event)
    }

    override fun onFaveClick(event: FaveSuggestedEvent) {
        // Faves the suggested user and passes along the trigger from the event. On success, the
        // view's toast is told whether the result was only a request. Errors are ignored through
        // the empty lambda.
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy({
            view?.showAddedToFavesToast(it.isRequest)
        }, {})
    }

    override fun onContextMenuOpened(topicId: String) {

    }
}
