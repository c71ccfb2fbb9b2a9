/*
 * Presents either the main feed or the personal feed, depending on isPersonalFeed, on top of
 * BaseClubPresenter. onInitialized and loadData(false) fetch the first page of 20 cards, and
 * hideLoading calls loadData(true), which uses the last loaded card's id as the cursor;
 * hasLoadedFeed blocks overlapping loads until something clears it. Card-created events add cards,
 * feed a "show more" banner (lastTopic and lastTopicNumber, restored in onStart) and, on the
 * personal feed, a new-card badge count. A refresh with force off calls resetFeed and reloads once
 * the configured timeout has passed since the last forced refresh.
 */
package unnamed

import android.content.ClipboardManager
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getFeed$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`FeedDataStoreImpl$getPersonalFeed$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.GetFeedParams
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.FeedTabView
import java.util.ArrayList
import java.util.regex.Pattern
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.data.repository.TalkRepository
import rx.Observable
import rx.Subscription
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab as FeedTab

class FeedPresenter(
    chatSession: ChatSession,
    appPreferences: AppPreferences,
    screenTracker: ScreenTracker,
    giftsInteractor: GiftsInteractor,
    clipboardManager: ClipboardManager,
    eventSourceProvider: EventSourceProvider,
    likersDependencies: LikersDependencies,
    topicRemoteSource: TopicRemoteSource,
    authorEventSource: AuthorEventSource,
    dataStoreAttachment: DataStoreAttachment,
    featuringRequests: FeaturingRequests,
    moderationRepository: ModerationRepository,
    talkRepository: TalkRepository,
    dataRepository: DataRepository,
    clubDependency: ClubDependency,
    configHolder: ConfigHolder,
    analytics: Analytics,
    authRepository: AuthRepository,
    analyticsSender: AnalyticsTracker2,
    val counterProvider: CounterProvider,
    val flagHolder: FlagHolder,
    val isPersonalFeed: Boolean
) : BaseClubPresenter(
    chatSession, appPreferences, screenTracker, giftsInteractor, clipboardManager, eventSourceProvider,
    likersDependencies, topicRemoteSource, authorEventSource, dataStoreAttachment, featuringRequests,
    moderationRepository, talkRepository, dataRepository, clubDependency, configHolder, analytics,
    authRepository, analyticsSender
) {
    /**
     * elapsedRealtime milliseconds of the last forced refresh; 0 turns the staleness check off.
     */
    var lastLoadedAt: Long = 0L
    /**
     * Banner title and count kept here so onStart can restore them after the view is rebuilt.
     */
    var lastTopic: String? = null
    var lastTopicNumber: Int = 0
    /**
     * New-card count for the personal tab badge; setInitialLoad zeroes it on the personal feed.
     */
    var newPersonalCardCount: Int = 0
    /**
     * The page load in flight; resetFeed unsubscribes it.
     */
    var feedSubscription2: Subscription? = null

    override fun reactToTopic(topic: Topic, type: ReactionType) {
        super.reactToTopic(topic, type)
        val mark: ReactionMark = topic.reactions
        // Position is tracked only when ownReactionType is still null after the base handling, and
        // only for topics found among the loaded cards.
        if (mark.ownReactionType == null) {
            val card = findTopicCard(topic.id)
            if (card != null) {
                val position = card.position.toString()
                RequestExecutor.track(AnalyticsEventFactory.create("feed_card_boiler_position", "like_topic", position, null))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Banner and button state are restored only while pagination is not done.
        if (!isPaginationDone) {
            val feed = view as MainFeedFragment?
            if (feed != null) {
                val topicTitle = lastTopic
                feed.totalCount = lastTopicNumber
                // The banner appears only when both a count and a title are known; otherwise it is
                // hidden.
                if (feed.totalCount != 0 && topicTitle != null) {
                    feed.showShowMore(topicTitle)
                } else {
                    feed.hideShowMore()
                }
            }
            updateNewCardBadge()
            val feed1 = view as MainFeedFragment?
            if (feed1 != null) {
                val showMoreOffset = feed1.showMoreOffset
                val progressPlaceholder = feed1.progressPlaceholderContainer
                val showTopicsButton = getTakeoffStatus().hasGroup(AbTestGroup.SHOW_TOPICS_BUTTON)
                val topicCreateFab = feed1.topicCreateFab
                // In the SHOW_TOPICS_BUTTON group the floating button replaces the inline one and
                // the list has no top padding; otherwise the list and the placeholder are pushed
                // down by showMoreOffset.
                if (showTopicsButton) {
                    topicCreateFab.visibility = View.VISIBLE
                    feed1.topicCreateButton2.visibility = View.GONE
                    feed1.getRecyclerView5().setPadding(0, 0, 0, 0)
                    progressPlaceholder.setPadding(0, 0, 0, 0)
                    return
                }
                topicCreateFab.visibility = View.GONE
                feed1.topicCreateButton2.visibility = View.VISIBLE
                feed1.getRecyclerView5().setPadding(0, showMoreOffset.value, 0, 0)
                progressPlaceholder.setPadding(0, showMoreOffset.value, 0, 0)
            }
        }
    }

    override fun refreshTopicUserStates(force: Boolean) {
        // A forced refresh records its time, which arms the staleness check below, then delegates.
        if (force) {
            lastLoadedAt = SystemClock.elapsedRealtime()
            super.refreshTopicUserStates(force)
            return
        }
        try {
            // The timeout is in seconds and elapsed time is in ms; for example, a timeout of 300
            // with 301000 ms elapsed resets the feed and reloads the first page.
            if (lastLoadedAt != 0L && getTakeoffStatus().getFeedRefreshTimeout() != 0 &&
                SystemClock.elapsedRealtime() - lastLoadedAt > getTakeoffStatus().getFeedRefreshTimeout() * 1000
            ) {
                // Clearing the timestamp stops the reset from repeating until the next forced
                // refresh.
                lastLoadedAt = 0L
                resetFeed()
                loadData(false)
            }
        } catch (tp: StaleFeedException) {
            tp.printStackTrace()
        }
    }

    override fun loadData(isPaginated: Boolean) {
        // hasLoadedFeed works as an in-flight guard, so calls made while it is set do nothing.
        val alreadyLoading = hasLoadedFeed
        if (isPaginated) {
            if (!alreadyLoading) {
                hasLoadedFeed = true
                val loadedCards: ArrayList<Card<*>> = cards
                // This needs at least one loaded card, because the last card's id is the cursor;
                // callback codes 0 and 1 handle this page.
                feedSubscription2 = RequestExecutor.subscribe(fetchFeedPage(loadedCards[loadedCards.size - 1].id), FeedCallback(this, 0), FeedCallback(this, 1))
                return
            }
        } else if (!alreadyLoading) {
            hasLoadedFeed = true
            isRefreshing = false
            // A first-page load uses callback codes 5 and 6 and starts from a null cursor.
            feedSubscription2 = RequestExecutor.subscribe(fetchFeedPage(null), FeedCallback(this, 5), FeedCallback(this, 6), null, false, false)
            return
        }
    }

    override fun onCardCreated(event: CardCreatedEvent) {
        // Each presenter handles only its own feed's creation events, and neither handles any
        // while flagHolder.enabled is set.
        if (!isPersonalFeed && !flagHolder.enabled) {
            handleCardCreated(event)
        }
    }

    override fun onPersonalCardCreated(event: CardCreatedEvent) {
        if (isPersonalFeed && !flagHolder.enabled) {
            handleCardCreated(event)
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Counter changes, FEED_RESET and FEED_READY events go to FeedCallback codes 2, 3 and 4.
        val counterSubscription = RequestExecutor.subscribe(counterProvider.observe(), FeedCallback(this, 2))
        val eventSource = authorEventSource
        val resetSubscription = RequestExecutor.subscribe(eventSource.dataStore.client.observeEvents(ApiRequestType.FEED_RESET), FeedCallback(this, 3))
        val readySubscription = RequestExecutor.subscribe(eventSource.dataStore.client.observeEvents(ApiRequestType.FEED_READY), FeedCallback(this, 4))
        val profileUpdates = ParcelableCreatorFactory.profileUpdates
        val subscriptions = arrayOf(counterSubscription, resetSubscription, readySubscription, RequestExecutor.subscribe(profileUpdates, this::onProfileUpdated))
        // The subscriptions are held in disposables together with the base presenter's
        // subscriptions.
        disposables.addAll(subscriptions)
        if (isPersonalFeed) {
            val counterUpdates = eventSource.counterUpdates
            disposables.add(RequestExecutor.subscribe(counterUpdates, this::onPersonalFeedCounterUpdatedEvent))
        }
    }

    override fun setInitialLoad(isInitialLoad: Boolean) {
        this.isInitialLoad = isInitialLoad
        // On the personal feed, a change of the initial-load state zeroes the badge count.
        if (isPersonalFeed) {
            newPersonalCardCount = 0
        }
        updateNewCardBadge()
    }

    fun resetFeed() {
        // The in-flight page is unsubscribed first so its result is not delivered after the cards
        // are cleared.
        feedSubscription2?.unsubscribe()
        isRefreshing = false
        // Clearing hasLoadedFeed allows the next loadData call to start a load.
        hasLoadedFeed = false
        hasNextPage = false
        cards.clear()
        lastTopic = null
        lastTopicNumber = 0
        updateNewCardBadge()
        val feedView = view as MainFeedFragment?
        feedView?.refreshItems(hasNextPage)
        feedView?.resetFeed()
    }

    /**
     * Requests 20 cards, newest first, after cursor, where null means the first page. Only the
     * main feed result also goes through FeedCursorMapper.
     */
    fun fetchFeedPage(cursor: String?): Observable<*> {
        val eventSource = authorEventSource
        val request: Observable<*>
        if (isPersonalFeed) {
            val feedRequest = eventSource.dataStore.client.executeRequest(
                ApiRequestType.GET_PERSONAL_FEED, PaginationParams(cursor, 20, Direction.DESC), true,
                `FeedDataStoreImpl$getPersonalFeed$$inlined$executeRequest$default$1`()
            )
            // Personal feed results go only through the carousel counter update.
            request = feedRequest.map(CallbackWrapper(26, eventSource::updateCarouselUserCounterInCardList))
        } else {
            val feedRequest = eventSource.dataStore.client.executeRequest(
                ApiRequestType.GET_FEED, GetFeedParams(true, cursor, 20, Direction.DESC), true,
                `FeedDataStoreImpl$getFeed$$inlined$executeRequest$default$1`()
            )
            val countedRequest = feedRequest.map(CallbackWrapper(27, eventSource::updateCarouselUserCounterInCardList))
            // The main feed gets the cursor for the page being requested as well.
            val cursorMapper = FeedCursorMapper(cursor, eventSource)
            request = countedRequest.flatMap(CallbackWrapper(28, cursorMapper))
        }
        val ix = FunctionDispatcher(28)
        return request.map(Mapper(12, ix))
    }

    fun handleCardCreated(event: CardCreatedEvent) {
        val card: Card<*> = event.card
        // Cards without a content type are ignored, as are cards whose id is already in the list.
        if (card.contentType != null) {
            if (findCardById(card.id) != null) {
                return
            }
            // The badge counts only personal-feed cards that arrive after the initial load, and
            // excludes topics written by the current user; for example, another user's topic moves
            // the count from 0 to 1.
            if (!isInitialLoad && isPersonalFeed) {
                if (card.contentType == FeedContentType.TOPIC) {
                    val parcelable: Parcelable = card.content
                    val user: NanoUser? = (parcelable as Topic).author
                    if (user?.id != getCurrentUser().id) {
                        newPersonalCardCount++
                        updateNewCardBadge()
                    }
                } else {
                    newPersonalCardCount++
                    updateNewCardBadge()
                }
            }
            // The card is added even when it was not counted.
            addCard(card)
        }
    }

    fun updateNewCardBadge() {
        if (isPersonalFeed) {
            // During the initial load the badge shows 0 whatever the stored count is.
            val newCount = if (isInitialLoad) 0 else newPersonalCardCount
            val feedView = view as MainFeedFragment?
            if (feedView != null) {
                val listener = feedView.listener
                if (listener != null) {
                    val layout: TabLayout = listener.getTabLayout3()
                    val pagerAdapter = listener.feedPagerAdapter
                    // The personal tab is located by its index in the pager adapter's tab list.
                    val tab = layout.getTabAt(pagerAdapter.tabs.indexOf(FeedTab.PERSONAL))
                    (tab!!.customView as FeedTabView).setNewCount(newCount)
                    return
                }
            }
        }
    }

    override fun onInitialized() {
        // The view is cleared first, then the first page is loaded.
        val feedView = view as MainFeedFragment?
        feedView?.resetFeed()
        loadData(false)
    }

    override fun hideLoading() {
        // Loading the next page is triggered from hideLoading.
        loadData(true)
    }

    override fun onOpenTopicContext(topicId: String) {
        val card = findTopicCard(topicId)
        if (card != null) {
            val position = card.position.toString()
            RequestExecutor.track(AnalyticsEventFactory.create("feed_card_boiler_position", "open_topic_context", position, null))
        }
    }

    override fun addCard(card: Card<*>) {
        super.addCard(card)
        // The banner reacts only to topics written by someone other than the current user.
        if (card.contentType == FeedContentType.TOPIC) {
            val parcelable: Parcelable = card.content
            val user: NanoUser? = (parcelable as Topic).author
            if (user?.id != getCurrentUser().id) {
                val feedView = view as MainFeedFragment?
                if (feedView != null) {
                    val pattern: Pattern = TextHighlighter.PATTERN
                    val parcelable1: Parcelable = card.content
                    val title = (parcelable1 as Topic).title
                    val formattedTitle = TextHighlighter.format(title, false, 6).toString()
                    // The banner updates only when the list is scrolled away from the top; for
                    // example, a count of 2 becomes 3 and the newest title is shown.
                    if (!feedView.isAtTop()) {
                        feedView.totalCount++
                        feedView.showShowMore(formattedTitle)
                        val count = feedView.totalCount
                        // The title and count are stored on the presenter held by the view's
                        // animator so that onStart can restore them later.
                        val presenter = feedView.continueReadingAnimator.presenter as FeedPresenter?
                        if (presenter != null) {
                            presenter.lastTopic = formattedTitle
                            presenter.lastTopicNumber = count
                        }
                    }
                }
            }
        }
        // The badge is refreshed after every add, whether or not the card is a topic.
        updateNewCardBadge()
    }
}
