/*
 * Presents a club's card feed. It loads pages of cards from ClubFeedRepository through
 * RequestExecutor, animates a banner above the list, shows the add-topic button only to club
 * members and marks the feed as read. loadData is guarded by hasLoadedFeed, so a new request
 * starts only after that flag is cleared again, and its outcome goes to two ClubFeedCallback
 * objects. The view is always read back as a nullable ClubFeedFragment, so every view step is
 * skipped while no view is attached. setupCustomEventHandlers subscribes the presenter to club,
 * user-club, counter, new-card and connection-reset streams, and onDestroy drops the feed and
 * banner requests.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipboardManager
import android.view.View
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.data.model.ApiAction as EventType
import com.brirelor.wakiex.data.repository.ClubFeedRepository
import rx.Subscription

class ClubFeedPresenter : BaseClubPresenter {

    val repository: ClubFeedRepository
    val connectionEvents: ConnectionEventSource

    /**
     * Handle of the latest feed request; each loadData call replaces it, and onDestroy
     * unsubscribes it.
     */
    var cardsSubscription: Subscription? = null

    val clubItem: ClubItem
    val clubId: String
    /**
     * Set once in the constructor and sent with clubId each time the screen-shown event is
     * tracked, so every event from one presenter carries the same value.
     */
    val randomId: String

    var isAtBottom: Boolean = false

    /**
     * Wanted banner state. animateBanner compares it with the view's isBannerShown to choose
     * between the show and hide animations. While it is true, markFeedAsRead sends nothing.
     */
    var isBannerPending: Boolean = false
    /**
     * While this is null, markFeedAsRead sends nothing.
     */
    var clubTabCounter: ClubTabCounter? = null

    var bannerSubscription: Subscription? = null

    constructor(
            cardInteractor: CardInteractor,
            preferences: AppPreferences,
            filterListController: FilterListController,
            billingRepository: BillingRepository,
            clipboardManager: ClipboardManager,
            clubInteractor: ClubInteractor,
            topicInteractor: TopicInteractor,
            userInteractor: UserInteractor,
            commentInteractor: CommentInteractor,
            appStateObserver: AppStateObserver,
            feedEventSource: FeedEventSource,
            reportInteractor: ReportInteractor,
            talkInteractor: TalkInteractor,
            profileManager: ProfileManager,
            blockInteractor: BlockInteractor,
            paidFeatureController: PaidFeatureController,
            giftInteractor: GiftInteractor,
            authRepository: AuthRepository,
            analyticsSender: AnalyticsSender,
            repository: ClubFeedRepository,
            connectionEvents: ConnectionEventSource,
            clubItem: ClubItem,
            clubId: String
    ) : super(cardInteractor, preferences, filterListController, billingRepository, clipboardManager, clubInteractor,
            topicInteractor, userInteractor, commentInteractor, appStateObserver, feedEventSource, reportInteractor,
            talkInteractor, profileManager, blockInteractor, paidFeatureController, giftInteractor, authRepository,
            analyticsSender) {
        this.repository = repository
        this.connectionEvents = connectionEvents
        this.clubItem = clubItem
        this.clubId = clubId
        // Generated once here, so randomId stays fixed for the life of the presenter.
        randomId = RandomIds.generate(12)
    }

    /**
     * Both loading hooks start a feed request. showLoading asks for the first page with no cursor,
     * and hideLoading asks for the next page after the last card.
     */
    override fun showLoading() {
        loadData(false)
    }

    override fun hideLoading() {
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // The button visibility and the banner are refreshed only while pagination is not done.
        if (!isPaginationDone) {
            updateClubVisibility()
            animateBanner()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. Either subscription may still be null if it was never
        // started.
        bannerSubscription?.unsubscribe()
        cardsSubscription?.unsubscribe()
    }

    override fun loadData(isPaginated: Boolean) {
        // Stops overlapping requests: once the flag is set, later calls return here until
        // hasLoadedFeed is cleared again.
        if (hasLoadedFeed) return

        hasLoadedFeed = true
        isRefreshing = false

        if (isPaginated) {
            // Cursor of the last card. It is null when cards is empty, and the request then
            // matches a first-page load.
            val lastCursor = cards.lastOrNull { true }?.cursor
            cardsSubscription = RequestExecutor.execute(
                    repository.loadFeed(clubItem.id, lastCursor),
                    ClubFeedCallback(this, isPaginated, 0),
                    ClubFeedCallback(this, isPaginated, 1)
            )
        } else {
            // For a first-page load, the pull-to-refresh indicator is turned off before the
            // request starts.
            val view = view as ClubFeedFragment?
            view?.setRefreshing(false)
            cardsSubscription = RequestExecutor.execute(
                    repository.loadFeed(clubItem.id, null),
                    ClubFeedCallback(this, isPaginated, 0),
                    ClubFeedCallback(this, isPaginated, 1)
            )
        }
    }

    fun canLoadMore(): Boolean {
        // True while no load has happened yet or some cards exist, and only when no refresh is
        // running. For example, a finished load that returned no cards gives false.
        return (!hasLoadedFeed || !cards.isEmpty()) && !isRefreshing
    }

    /**
     * Card-created and query events are ignored on this screen.
     */
    override fun onPersonalCardCreated(event: CardCreatedEvent) {
    }

    override fun onCardCreated(event: CardCreatedEvent) {
    }

    override fun onQueryChanged(text: String) {
    }

    /**
     * Records the wanted state first, because animateBanner reads isBannerPending and takes no
     * parameter.
     */
    fun setBannerVisible(needToShow: Boolean) {
        isBannerPending = needToShow
        animateBanner()
    }

    fun markFeedAsRead() {
        // All four conditions must hold: initial load, a known tab counter, no banner waiting and
        // canLoadMore true. The mark-as-read request is launched with no result handler.
        if (!isInitialLoad || clubTabCounter == null || isBannerPending || !canLoadMore()) return
        RequestExecutor.launch(repository.dataStore.markClubFeedAsRead(clubItem.id))
    }

    fun updateClubVisibility() {
        val view = view as ClubFeedFragment? ?: return

        var visibility = View.VISIBLE

        // A null userClub counts as not a member, so the button is hidden.
        if (!(clubItem.userClub?.isMember() ?: false)) {
            visibility = View.GONE
        }

        view.addTopicButton.visibility = visibility
    }

    fun animateBanner() {
        val view = view as ClubFeedFragment? ?: return
        val shouldShow = isBannerPending
        val duration = ClubFeedFragment.ANIMATION_DURATION_MS
        // Each branch returns early when the view already matches the wanted state, so repeated
        // calls do not restart an animation. Any running banner animator is cancelled before a new
        // one starts, so two animators never drive alpha and translationY at once.
        if (!shouldShow) {
            if (view.isBannerShown) {
                view.isBannerShown = false
                view.bannerAnimator?.cancel()

                // Hiding slides the banner up by its own height plus a 16 scaled-pixel margin plus
                // 0.5. For scaledDensity 2 and a height of 100 px the target is -(32 + 0.5 + 100)
                // = -132.5. Given a single value, each ObjectAnimator starts from the property's
                // current value.
                val anims = AnimatorSet().apply {
                    playTogether(
                            ObjectAnimator.ofFloat(view.bannerView, "alpha", 0f),
                            ObjectAnimator.ofFloat(view.bannerView, "translationY",
                                    -(view.resources.displayMetrics.scaledDensity * 16f + 0.5f + view.bannerView.height))
                    )
                }
                anims.duration = duration
                anims.interpolator = view.hideInterpolator
                // Only the hide animation gets this listener; the show path adds none.
                anims.addListener(AnimatorCallback(6, view))
                anims.start()
                view.bannerAnimator = anims
            } else return
        } else {
            if (view.isBannerShown) return else {
                view.isBannerShown = true
                view.bannerAnimator?.cancel()

                // The banner is made visible before it animates in, so the fade and slide can be
                // seen.
                view.bannerView.visibility = View.VISIBLE

                // Showing runs translationY from the same hidden offset back to 0 while alpha goes
                // to 1.
                val anims = AnimatorSet().apply {
                    playTogether(
                            ObjectAnimator.ofFloat(view.bannerView, "alpha", 1f),
                            ObjectAnimator.ofFloat(view.bannerView, "translationY",
                                    -(view.resources.displayMetrics.scaledDensity * 16f + 0.5f + view.bannerView.height), 0f)
                    )
                }
                anims.duration = duration
                anims.interpolator = view.showInterpolator
                anims.start()
                view.bannerAnimator = anims
            }
        }
    }

    fun syncCurrentCard() {
        val state = feedAdapterState
        // Index of the last visible card, capped by the list size. For example, 5 visible items
        // and 3 cards give 2, and an empty list gives -1, which makes cardId null.
        val lastIndex = Math.min(state.visibleItemCount - 1, cards.size - 1)
        val cardId = (if (lastIndex >= 0) cards[lastIndex] else null)?.id
        // Nothing is redrawn while the last seen card is unchanged.
        if (state.lastSeenCardId == cardId) return
        val previousId = state.lastSeenCardId
        // A null card id is stored as an empty string.
        state.lastSeenCardId = cardId ?: ""
        // The previous row and the new last-seen row are both redrawn so each reflects the changed
        // lastSeenCardId. A previous id that is no longer in cards is skipped.
        val previousIndex = cards.indexOfFirst { it.id == previousId }.let { if (it >= 0) it else null }
        if (previousIndex != null) (view as ClubFeedFragment?)?.notifyCardChanged(previousIndex)
        if (lastIndex >= 0) (view as ClubFeedFragment?)?.notifyCardChanged(lastIndex)
    }

    override fun setInitialLoad(isInitialLoad: Boolean) {
        this.isInitialLoad = isInitialLoad
        // The screen-shown event is tracked only when the flag turns on. markFeedAsRead is tried
        // in both cases and checks isInitialLoad itself.
        if (isInitialLoad) {
            analyticsEvents.trackScreenShown(clubId, randomId, "club_feed", true)
        }
        markFeedAsRead()
    }

    override fun setupCustomEventHandlers() {
        // Throws ClassCastException if clubInteractor is any other implementation.
        val interactor = clubInteractor as ClubInteractorImpl
        // Each stream is routed to the presenter method named in its PresenterFunctionReference.
        // The last numeric argument is different for each stream, running from 2 to 7.
        val clubItemUpdates = RequestExecutor.execute(interactor.clubItemUpdates(),
                PresenterFunctionReference(1, this, ClubFeedPresenter::class.java, "onClubItemUpdatedEvent",
                        "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 2))
        val userClubCreations = RequestExecutor.execute(interactor.userClubCreations(),
                PresenterFunctionReference(1, this, ClubFeedPresenter::class.java, "onUserClubCreatedEvent",
                        "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0, 3))
        val userClubUpdates = RequestExecutor.execute(interactor.userClubUpdates(),
                PresenterFunctionReference(1, this, ClubFeedPresenter::class.java, "onUserClubUpdatedEvent",
                        "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 4))
        // All seven subscriptions go into the shared subscriptions group instead of separate
        // fields.
        subscriptions.addAll(
                clubItemUpdates,
                userClubCreations,
                userClubUpdates,
                RequestExecutor.execute(
                        repository.dataStore.apiClient.observeEvent(EventType.CLUB_FEED_COUNTER_UPDATED),
                        PresenterFunctionReference(1, this, ClubFeedPresenter::class.java,
                                "onClubFeedCounterUpdatedEvent",
                                "onClubFeedCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubTabCounter;)V",
                                0, 5)
                ),
                RequestExecutor.execute(
                        repository.dataStore.apiClient.observeEvent(EventType.CLUB_FEED_CARD_CREATED),
                        PresenterFunctionReference(1, this, ClubFeedPresenter::class.java,
                                "onClubFeedCardCreatedEvent",
                                "onClubFeedCardCreatedEvent(Lcom/brirelor/wakiex/domain/model/feed/Card;)V", 0, 6)
                ),
                RequestExecutor.execute(connectionEvents.connectionResets(),
                        PresenterFunctionReference(1, this, ClubFeedPresenter::class.java, "onConnectionResetEvent",
                                "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V",
                                0, 7))
        )
    }
}
