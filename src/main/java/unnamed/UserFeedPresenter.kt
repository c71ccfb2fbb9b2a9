/*
 * Presents one user's feed of topic cards. Init decides whose feed it is, either the given user or
 * the own profile loaded by a request. onLoadCompleted registers a cache section under a random
 * key and subscribes to fave suggestions. loadData pages cards 20 at a time, newest first, and
 * onDestroy removes the section. Because user is lateinit, if the profile request has not
 * delivered yet, onLoadCompleted, onStart, loadData and the card handlers throw when they read it.
 */
package unnamed

import android.content.ClipboardManager
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getUserCards$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.UserIdPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.data.repository.TalkRepository

class UserFeedPresenter(
    analyticsTracker: AnalyticsTracker,
    appPreferences: AppPreferences,
    filterListController: FilterListController,
    billingRepository: BillingRepository,
    clipboardManager: ClipboardManager,
    clubUpdater: ClubUpdater,
    likersDependencies: ClubPresenter.LikersDependencies,
    topicRemoteSource: TopicRemoteSource,
    feedRepository: AuthorEventSource,
    favesRepository: Bounds,
    userRepository: FeaturingRequests,
    moderationRepository: ModerationRepository,
    talkRepository: TalkRepository,
    profileManager: ProfileManager,
    playbackManager: PlaybackManager,
    configHolder: ConfigHolder,
    featureToggleManager: GiftManager,
    notificationHelper: AuthRepository,
    schedulerProvider: ComponentProvider,
    val feedRepository2: FavesInteractor,
    user: User?
) : BaseClubPresenter(
    analyticsTracker,
    appPreferences,
    filterListController,
    billingRepository,
    clipboardManager,
    clubUpdater,
    likersDependencies,
    topicRemoteSource,
    feedRepository,
    favesRepository,
    userRepository,
    moderationRepository,
    talkRepository,
    profileManager,
    playbackManager,
    configHolder,
    featureToggleManager,
    notificationHelper,
    schedulerProvider
),
    CarouselNavigator {

    /**
     * Twelve random characters name this presenter's section in topicInteractor, so two feeds open
     * at once don't share cached entries.
     */
    val cacheKey = StringUtils.randomString(12)

    lateinit var user: User

    init {
        // Without a given user the feed belongs to the own profile, which is loaded first.
        if (user == null) {
            // The profile result is assigned to user; no error handler is passed, so on failure
            // user stays unset.
            RequestExecutor.execute(
                profileManager.profileRepository.getProfile(),
                { this.user = it },
                silent = true
            )
        } else {
            this.user = user
        }
    }

    override fun onLoadCompleted() {
        // The key is used as both identifiers, with the tag built from the user id; for id "42" it
        // is "user_cards.42".
        topicInteractor.addSingleItem(cacheKey, cacheKey, "user_cards." + user.id)
        // Each suggestion delivered is passed to onFaveSuggestionAccepted, which sends addFav for
        // it. The returned handle is given to updateSubscriptions.
        updateSubscriptions(
            RequestExecutor.execute(feedRepository2.getSuggestedFaves(), { onFaveSuggestionAccepted(it) })
        )
    }

    override fun onStart() {
        super.onStart()
        // The header and empty-state texts are only set while more pages remain to load.
        if (!isPaginationDone) {
            (view as UserFeedFragment?)?.apply {
                // Ownership of the create button and empty text comes from getCurrentUser, while
                // the title branch below compares with ownProfile.
                val isOwnFeed = user.id == getCurrentUser().id
                if (user.id == ownProfile.id) {
                    actionBar?.v(R.string.user_topics_screen_title_your)
                    // The subtitle is chosen in order. If show is null or lacks TOPICS_LIST, it is
                    // "visible for you". Otherwise a private profile gives "visible for faved",
                    // and any other profile gives "visible for every1".
                    val subtitleId = if (ownProfile.show?.contains(ProfileField.TOPICS_LIST) != true) {
                        R.string.screen_subtitle_visible_for_you
                    } else if (ownProfile.settings.isPrivate) {
                        R.string.screen_subtitle_visible_for_faved
                    } else {
                        R.string.screen_subtitle_visible_for_every1
                    }
                    actionBar?.t(subtitleId)
                } else {
                    actionBar?.w(
                        UserNameFormatter.formatTitle(
                            user,
                            context,
                            R.string.user_topics_screen_title_their,
                            ThemeColorRole.PRIMARY
                        )
                    )
                }
                (activity as? UserFeedActivity)?.createButton?.apply {
                    // Only the owner of the feed sees the create button.
                    visibility = if (isOwnFeed) View.VISIBLE else View.GONE
                }
                if (isOwnFeed) {
                    emptyTitleView.visibility = View.VISIBLE
                    emptyMessageView.setText(R.string.placeholder_empty_user_feed_own_message_new)
                } else {
                    emptyTitleView.visibility = View.GONE
                    emptyMessageView.setText(R.string.placeholder_empty_user_feed_other_message)
                }
            }
        }
    }

    override fun onCardCreated(event: CardCreatedEvent) {
        val card = event.card
        // Cards created during a load or refresh are dropped. Otherwise only topic cards by this
        // feed's user whose id is not yet listed are added, so a repeated event adds a card once.
        if (!isRefreshing && !isLoading) {
            if (card.contentType != null && card.contentType == FeedContentType.TOPIC) {
                val topic = card.content as Topic
                if (topic.author?.id == user.id && cards.none { it.id == card.id }) {
                    addCard(card)
                }
            }
        }
    }

    override fun onPersonalCardCreated(event: CardCreatedEvent) {
        // Personal card events go through the same author and duplicate checks.
        onCardCreated(event)
    }

    override fun onFaveSuggestionAccepted(event: FaveSuggestedEvent) {
        RequestExecutor.execute(
            feedRepository2.addFav(event.user.id, event.trigger),
            { onFaveAdded() },
            onError = { }
        )
    }

    override fun onFaveSuggestionUserClick(event: FaveSuggestedEvent) {
        (view as UserFeedFragment?)?.let {
            UserProfileActivity.start(it.requireContext(), event.user, event.trigger)
        }
    }

    override fun loadData(loadMore: Boolean) {
        // The isLoading guard drops calls while a request is in flight; the error handler below
        // clears it.
        if (!isLoading) {
            isLoading = true
            isRefreshing = false

            // Loading more uses the first listed card's id as the cursor. For cards [c9, c8] the
            // request asks for cards before c9. A fresh load sends null and hides the progress
            // view.
            val beforeCardId: String? = if (loadMore) cards.firstOrNull()?.id else {
                (view as UserFeedFragment?)?.run {
                    setProgressVisible(false)
                }
                null
            }
            val userId = user.id
            // The request is built directly on the feed data store's API client, asking for 20
            // cards in descending order for this user.
            val cardsRequest = feedRepository.dataStore.apiClient.executeRequest(
                ApiMethod.GET_FEED_USER_CARDS,
                UserIdPaginationParams(userId, beforeCardId, 20, Direction.DESC),
                true,
                `FeedDataStoreImpl$getUserCards$$inlined$executeRequest$default$1`()
            )
            // Each page first goes through updateCarouselUserCounterInCardList, then onPageLoaded;
            // a failure only clears isLoading.
            RequestExecutor.execute(
                cardsRequest.map(feedRepository::updateCarouselUserCounterInCardList),
                { loadedCards -> onPageLoaded(loadedCards) },
                onError = { isLoading = false }
            )
        }
    }

    override fun showLoading() {
        // showLoading starts a fresh load from the newest card.
        loadData(false)
    }

    override fun hideLoading() {
        // hideLoading requests the next page rather than stopping a load.
        loadData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the section that onLoadCompleted registered under the same key.
        topicInteractor.removeSection(cacheKey)
    }

    /**
     * Carousel clicks are ignored on this screen.
     */
    override fun onCarouselClick(id: String) {
    }
}
