/*
 * Runs the carousel screen's presenter: it loads the profile and takeoff status, subscribes to
 * profile, author, counter, fave-suggestion and takeoff streams, and drives the CarouselFragment
 * views from them. Most card and topic click callbacks are passed to the router cast to
 * CarouselRouter, talk-request callbacks go to talkRequestManager, and the CarouselDelegate
 * members come from the delegate object. Setup happens once, in the first onViewAttached, and is
 * guarded by isFirstStart. Timers for the boosting hint and reload are kept in fields so that
 * onDestroy can unsubscribe them. Preferences record whether the boosting hint was shown and when
 * the carousel was first opened.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager.SwipeDirection
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import rx.Subscription

/**
 * Every listener method that casts router to CarouselRouter needs the router argument to be a
 * CarouselRouter at runtime, or the cast throws ClassCastException when the callback fires.
 */
class GiftRequestHost(
    val eventSource: AuthorEventSource,
    val userRepository: DataRepository,
    val talkRequestRepository: ToolsRequestFactory,
    val faveRepository: FavesInteractor,
    val allowBoosting: Boolean,
    val takeoffRepository: AuthRepository,
    val analytics: AnalyticsSender,
    val feedTracker: FilterListController,
    analyticsTracker: AnalyticsTracker,
    val preferences: AppPreferences,
    val router: CarouselContract,
    val talkRequestManager: TalkRequestsPresenter,
    val delegate: CarouselDelegate,
    val source: String,
    val sourceId: String,
    var referrer: String?,
    var referrerId: String?,
) : BasePresenter<CarouselFragment>(),
    CarouselListener,
    CarouselDelegate by delegate,
    FaveSuggestionListener,
    TalkRequestListener,
    ItemClickListener<TalkRequest> {

    /**
     * Set from outside this class and consumed once in onResume, which clears it before it acts on
     * it.
     */
    var needsCarouselReset = false
    /**
     * Holds the delayed boosting-hint timer from scheduleBoostingHint so onDestroy can cancel it.
     */
    var boostingHintTimer: Subscription? = null
    /**
     * Read only by updateCarouselTitle; zero selects the empty title instead of the plural one.
     */
    var talkRequestCount = 0
    /**
     * Remembered by requestNotificationPermission so that the permission result, which arrives
     * later, knows which request to subscribe.
     */
    var pendingTalkRequest: TalkRequest? = null
    lateinit var profile: Profile
    var isProfileRequested = false
    lateinit var takeoffStatus: TakeoffStatus
    /**
     * Set in onResume; both boost checks return false until it is true.
     */
    var isResumed = false
    var reloadTimer: Subscription? = null
    var isFirstStart: Boolean = true
    /**
     * A random 12-character id used as the feed-tracker section key; it is added on first attach
     * and removed in onDestroy.
     */
    val carouselId: String = StringUtils.randomString(12)
    /**
     * Shown again on every attach, and checked for emptiness when onResume handles a pending
     * reset.
     */
    var carouselItems: List<Card<*>> = emptyList()

    private val BOOST_HINT_SHOWED_PREFERENCE_KEY = "boosting_hint_was_shown"
    private val CAROUSEL_OPENED_PREFERENCE_KEY = "carousel_first_opened"
    /**
     * Milliseconds that must pass after the first carousel open before the boosting hint appears
     * (30 seconds).
     */
    private val BOOST_HINT_SHOW_DELAY = 30000L
    /**
     * Minimum time in milliseconds since the last boost before the reload timer starts again:
     * 259200000 ms is 72 hours.
     */
    private val BOOST_HINT_MINIMUM_COOLDOWN_PERIOD = 259200000L
    private val NOTIFICATION_PERMISSION_REQUEST_CODE = 2222

    override fun onTopicReactionClicked(topic: Topic, type: ReactionType) {
        (router as CarouselRouter).onTopicReactionClicked(topic, type)
    }

    /**
     * Chooses between the fixed empty title and the plural form, passing count twice so the plural
     * is picked and also formatted; with count 3 the plural string for 3 is filled with 3.
     */
    fun updateCarouselTitle() {
        val fragment = view ?: return
        val count = talkRequestCount
        fragment.toolbarTitleView.text = if (count == 0)
            fragment.getString(R.string.carousel_title_empty)
        else
            fragment.resources.getQuantityString(R.plurals.carousel_title, count, count)
    }

    /**
     * Does nothing when no request is pending, so a permission result that arrives without a prior
     * requestNotificationPermission call is ignored.
     */
    fun onNotificationPermissionResult(granted: Boolean, sendDevicePermissions: Boolean) {
        val topicRequest = pendingTalkRequest ?: return

        if (granted) {
            val manager = talkRequestManager
            // The flag is set and the request is marked in progress and replaced in the manager
            // before the network subscription, so the list shows the in-progress state while the
            // call runs.
            manager.setRequestFlag(topicRequest.id, true)
            topicRequest.subscriptionInProgress = true
            manager.replaceRequest(topicRequest)
            // The two TalkRequestCallback instances share the request and manager and differ only
            // in their integer tag; the first is passed in the success position and the second in
            // the error position.
            subscribeTo(
                manager.repository.subscribeToRequest(topicRequest.id),
                TalkRequestCallback(topicRequest, manager, 3),
                TalkRequestCallback(topicRequest, manager, 4),
            )
        }

        // Independent of granted, so a denial is reported too when the caller asks for it;
        // requestNotificationPermission passes false here on its already-granted path.
        if (sendDevicePermissions) {
            val topics = listOf("talk_request_sub", "system")
            executeRequest(talkRequestRepository.sendDevicePermissions(granted, 0, topics))
        }
    }

    override fun onLinkClicked(link: String) {
        (router as CarouselRouter).onLinkClicked(link)
    }

    fun showRequestLimitDialog(user: User?, autoGift: Gift?) {
        val fragment = view ?: return
        val parentFragmentManager = fragment.parentFragmentManager
        // The tag lookup keeps a second RequestLimit dialog from stacking on one that is already
        // showing.
        if (parentFragmentManager.findFragmentByTag("RequestLimit") == null) {
            // At least one of user and autoGift must be present; the other may be null and is then
            // stored as null in the arguments.
            if (user == null && autoGift == null) {
                ErrorReporter.report("User and autoGift can't be null")
                return
            }
            val dialog = RequestGiftDialog()
            val args = Bundle()
            args.putParcelable("ARG_USER", user)
            args.putParcelable("ARG_AUTOGIFT", autoGift)
            dialog.arguments = args
            dialog.show(parentFragmentManager, "RequestLimit")
        }
    }

    override fun onTopicClicked(topic: Topic) {
        (router as CarouselRouter).onTopicClicked(topic)
    }

    /**
     * Launches MyCardActivity from the hosting activity for a result, then marks the hint as shown
     * and hides it.
     */
    fun openMyCard() {
        view?.let { fragment ->
            val activity = fragment.requireActivity()
            activity.startActivityForResult(Intent(activity, MyCardActivity::class.java), 123)
        }
        // This write happens even without an attached view, so once My Card has been opened the
        // hint is never scheduled again.
        preferences.prefs.edit().putBoolean(BOOST_HINT_SHOWED_PREFERENCE_KEY, true).apply()
        view?.let { fragment ->
            fragment.boostingHintView.visibility = View.GONE
        }
    }

    override fun onPromotedTopicLongClicked(topic: Topic) {
        (router as CarouselRouter).onPromotedTopicLongClicked(topic)
    }

    /**
     * Runs on every attach; the large block below runs only on the first one, while later attaches
     * only refresh the title.
     */
    override fun onViewAttached() {
        view?.showItems(carouselItems, false)

        if (isFirstStart) {
            isFirstStart = false
            loadProfile()
            // When the profile request flag is already set, the first-start subscriptions,
            // analytics and swipe setup are skipped for this attach; isFirstStart is already
            // false, so they are not retried on later attaches.
            if (isProfileRequested) return

            // keepAlive is passed as true here, while the stream subscriptions below are collected
            // into subscriptions.
            subscribeTo(takeoffRepository.requestTakeoffStatus(), PresenterCallback(this, 5), keepAlive = true)
            feedTracker.addItems(carouselId, carouselId, listOf("carousel"))

            val favesSubscription = subscribeTo(faveRepository.suggestedFavesObservable(), PresenterCallback(this, 2))
            // The method references name the handlers and their JVM signatures, so renaming
            // onProfileUpdatedEvent, onAuthorUpdated or onCarouselUserCounterUpdatedEvent, or
            // changing their parameter types, has to be matched in these strings.
            val profileSubscription = subscribeTo(
                userRepository.profileUpdates,
                PresenterMethodReference(
                    1, this, GiftRequestHost::class.java, "onProfileUpdatedEvent",
                    "onProfileUpdatedEvent(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 4
                ),
            )
            val authorSubscription = subscribeTo(
                eventSource.authorUpdates(),
                PresenterMethodReference(
                    1, this, GiftRequestHost::class.java, "onAuthorUpdated",
                    "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 5
                ),
            )
            subscriptions.addAll(
                favesSubscription,
                profileSubscription,
                authorSubscription,
                subscribeTo(
                    eventSource.counterUpdates,
                    PresenterMethodReference(
                        1, this, GiftRequestHost::class.java, "onCarouselUserCounterUpdatedEvent",
                        "onCarouselUserCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/CounterUpdatedEvent;)V", 0, 6
                    ),
                ),
            )

            subscribeTakeoffUpdates()

            // Unlocks swiping in every direction and turns on the shared profileActionsEnabled
            // flag only after setup; the flag is static on TopicCarouselItemView, so it affects
            // all of its instances.
            view?.let { fragment ->
                fragment.pager.setAllowedSwipeDirection(SwipeDirection.ALL)
                TopicCarouselItemView.profileActionsEnabled = true
            }

            // Open-carousel analytics are sent only for users in this A/B group, with the current
            // online and offline request counts.
            if (takeoffStatus.hasAbTestGroup(AbTestGroup.CAROUSEL_ANAL_ON)) {
                val params = mapOf(
                    "source" to source,
                    "source_id" to sourceId,
                    "online_requests" to talkRequestManager.onlineRequestsCount(),
                    "offline_requests" to talkRequestManager.offlineRequestsCount(),
                )
                executeRequest(analytics.sendAnalytics("carousel", "open_carousel", null, params))
            }
        } else {
            updateCarouselTitle()
        }

        // Both view blocks below read the lateinit takeoffStatus and profile, so those must be
        // assigned before the view attaches.
        view?.let { fragment ->
            fragment.talkRequestsView.setTalkRequestExpire(takeoffStatus.talkRequestExpire())
        }

        view?.let { fragment ->
            fragment.profile = profile
            fragment.bindProfile(profile)
            val pager = fragment.pager
            val listener = fragment.helper.presenter as CarouselListener
            // A new pager adapter is built on each attach, bound to the current profile and the
            // allowBoosting setting, with the fragment's own presenter as listener.
            fragment.carouselPagerAdapter = CarouselPagerAdapter(pager, profile, allowBoosting, listener)
            fragment.pager.adapter = fragment.carouselPagerAdapter
        }

        val prefs = preferences.prefs
        // The first-open time is stored only while the hint has not been shown, and only if it was
        // never stored before (any negative value counts as unset), so later attaches keep the
        // original time.
        if (!prefs.getBoolean(BOOST_HINT_SHOWED_PREFERENCE_KEY, false)) {
            if (prefs.getLong(CAROUSEL_OPENED_PREFERENCE_KEY, CAROUSEL_ID_UNSET) < 0L) {
                prefs.edit().putLong(CAROUSEL_OPENED_PREFERENCE_KEY, System.currentTimeMillis()).apply()
            }
            scheduleBoostingHint()
        }
    }

    /**
     * Only PLAY, PAUSE and RELEASE change the view; USER_ACTIVE and any other state go to
     * StateErrors.
     */
    fun onPlayerStateChanged(state: LegacySwipeAction) {
        when (state) {
            SwipeActions.USER_ACTIVE -> StateErrors.notImplemented()
            PlaySwipeActions.PLAY -> view?.showPlayState()
            SwipeActions.PAUSE -> view?.showPauseState()
            SwipeActions.RELEASE -> view?.showReleaseState()
            else -> StateErrors.unhandled()
        }
    }

    /**
     * Out-of-range positions are ignored; with 5 cards only 0 to 4 scroll, and the scroll is
     * animated.
     */
    fun scrollToPosition(position: Int) {
        val fragment = view
        if (fragment != null && position >= 0 && position < fragment.carouselPagerAdapter.cards.size) {
            fragment.pager.setCurrentItem(position, true)
        }
    }

    override fun onUserLinkClicked(userId: String, topicId: String) {
        (router as CarouselRouter).onUserLinkClicked(userId, topicId)
    }

    fun setProgressVisible(visible: Boolean) {
        val fragment = view ?: return
        (fragment.activity as? BaseToolbarActivity)?.setProgressVisible(visible)
    }

    override fun onUserClicked(user: User) {
        (router as CarouselRouter).onUserClicked(user)
    }

    /**
     * Both branches send the same extras and request code and differ only in the popup activity
     * class; this method uses the CAROUSEL_SWIPE popup type.
     */
    fun openSwipeSubscriptionPopup(user: User?, topicId: String, useHtmlPopup: Boolean) {
        val fragment = view ?: return
        if (useHtmlPopup) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                HtmlSubscriptionPayPopupActivity.createIntent(context, PopupType.CAROUSEL_SWIPE, SubscriptionAction.SUBSCRIBE, null)
                    .putExtra("ARG_USER", user)
                    .putExtra("ARG_TOPIC_ID", topicId),
                45067
            )
            return
        }
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            SubscriptionPayPopupActivity.createIntent(context, PopupType.CAROUSEL_SWIPE, SubscriptionAction.SUBSCRIBE, null)
                .putExtra("ARG_USER", user)
                .putExtra("ARG_TOPIC_ID", topicId),
            45067
        )
    }

    /**
     * Same as openSwipeSubscriptionPopup except that the popup type is TALK_REQUEST.
     */
    fun openTalkRequestSubscriptionPopup(user: User?, topicId: String, useHtmlPopup: Boolean) {
        val fragment = view ?: return
        if (useHtmlPopup) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                HtmlSubscriptionPayPopupActivity.createIntent(context, PopupType.TALK_REQUEST, SubscriptionAction.SUBSCRIBE, null)
                    .putExtra("ARG_USER", user)
                    .putExtra("ARG_TOPIC_ID", topicId),
                45067
            )
            return
        }
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            SubscriptionPayPopupActivity.createIntent(context, PopupType.TALK_REQUEST, SubscriptionAction.SUBSCRIBE, null)
                .putExtra("ARG_USER", user)
                .putExtra("ARG_TOPIC_ID", topicId),
            45067
        )
    }

    // Shows the boosting hint once BOOST_HINT_SHOW_DELAY has passed since the carousel was first opened.
    fun scheduleBoostingHint() {
        // The unset default is negative, so before the first-open time is stored nothing is
        // scheduled or shown.
        val openTime = preferences.prefs.getLong(CAROUSEL_OPENED_PREFERENCE_KEY, CAROUSEL_ID_UNSET)
        if (openTime >= 0L) {
            val elapsed = System.currentTimeMillis() - openTime
            if (elapsed < BOOST_HINT_SHOW_DELAY) {
                // Waits only for the time that remains: if the carousel was opened 12000 ms ago,
                // the timer fires after 30000 − 12000 = 18000 ms.
                val showDelay = BOOST_HINT_SHOW_DELAY - elapsed
                val scheduler = in5.a().a
                val timer = zm4.k(showDelay, showDelay, TimeUnit.MILLISECONDS, scheduler).u(1).p(nb.a())
                // The timer is kept in boostingHintTimer so onDestroy can unsubscribe it; the
                // result goes to a PresenterCallback tagged 0.
                boostingHintTimer = timer.q(ActionAdapter(29, PresenterCallback(this, 0)))
                return
            }
            // Once the delay has passed, the hint is shown right away, bound to the profile, which
            // must already be loaded.
            view?.let { fragment ->
                fragment.boostingHintView.bind(profile)
                fragment.boostingHintView.visibility = View.VISIBLE
            }
        }
    }

    override fun onGiftWishCardClicked(wish: GiftWish) {
        (router as CarouselRouter).onGiftWishCardClicked(wish)
    }

    /**
     * LOADING and UPDATING hide the content; the two finished states show it and toggle the empty
     * view; IDLE and any unknown state go to StateErrors.
     */
    fun onLoadingStateChanged(state: LoadingState) {
        val fragment = view ?: return
        when (state) {
            LoadingStates.IDLE -> StateErrors.notImplemented()
            LoadingStates.UPDATING, LoadingStates.LOADING -> fragment.setContentVisible(false)
            LoadingStates.EMPTY_NOT_LOADING -> {
                fragment.setContentVisible(true)
                fragment.setEmptyViewVisible(true)
            }
            LoadingStates.FULLY_LOADED -> {
                fragment.setContentVisible(true)
                fragment.setEmptyViewVisible(false)
            }
            else -> StateErrors.unhandled()
        }
    }

    /**
     * Adds the suggested user as a fave, passing on the suggestion's source.
     */
    override fun onFaveSuggestionAccepted(event: FaveSuggestedEvent) {
        val userId = event.user.id
        val source = event.source
        subscribeTo(faveRepository.addFave(userId, source), PresenterCallback(this, 8), StaticCallback(29))
    }

    /**
     * The subscription is added to subscriptions with the other first-start streams;
     * onTakeoffUpdate is the success handler and PresenterCallback tag 3 is the second handler.
     */
    fun subscribeTakeoffUpdates() {
        subscriptions.addAll(
            subscribeTo(
                takeoffRepository.takeoffUpdates,
                PresenterMethodReference(
                    1, this, GiftRequestHost::class.java, "onTakeoffUpdate",
                    "onTakeoffUpdate(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0, 7
                ),
                PresenterCallback(this, 3),
            )
        )
    }

    override fun onRocketBackgroundShouldBeShown(topic: Topic?, background: RocketBackground, delay: Int) {
        (router as CarouselRouter).onRocketBackgroundShouldBeShown(topic, background, delay)
    }

    override fun onTopicShown(topic: Topic?) {
        (router as CarouselRouter).onTopicShown(topic)
    }

    override fun onMentionClicked(mention: String) {
        (router as CarouselRouter).onMentionClicked(mention)
    }

    /**
     * Opens the suggested user's profile instead of adding the fave; the event source is passed
     * along.
     */
    override fun onFaveSuggestionClicked(event: FaveSuggestedEvent) {
        val fragment = view ?: return
        UserProfileActivity.start(fragment.requireContext(), event.user, event.source)
    }

    override fun onTalkRequestAccepted(request: TalkRequest) {
        talkRequestManager.onTalkRequestAccepted(request)
    }

    override fun onClubClicked(item: ClubItem?) {
        (router as CarouselRouter).onClubClicked(item)
    }

    override fun onTopicShareClicked(topic: Topic) {
        (router as CarouselRouter).onTopicShareClicked(topic)
    }

    override fun onClubCardClicked(card: Card<*>, club: ClubItemExtended) {
        (router as CarouselRouter).onClubCardClicked(card, club)
    }

    override fun onBoostCardClicked(card: Card<*>) {
        (router as CarouselRouter).onBoostCardClicked(card)
    }

    override fun onCommentLinkClicked(link: String?) {
        (router as CarouselRouter).onCommentLinkClicked(link)
    }

    /**
     * A reload here only reloads the talk requests through the manager.
     */
    override fun requestCarouselReload() {
        talkRequestManager.reloadRequests()
    }

    override fun onTopicReportClicked(topic: Topic) {
        (router as CarouselRouter).onTopicReportClicked(topic)
    }

    /**
     * Both timers are cancelled and the tracker section is removed before the delegate and the
     * base presenter are torn down.
     */
    override fun onDestroy() {
        reloadTimer?.unsubscribe()
        boostingHintTimer?.unsubscribe()
        feedTracker.removeSection(carouselId)
        delegate.onDestroy()
        super<BasePresenter>.onDestroy()
    }

    override fun onResume() {
        isResumed = true
        // The reload timer starts when 72 hours have passed since the last boost or when the user
        // has never boosted; both checks also need the hint to have been shown already.
        if (isBoostCooldownOver() || isBoostNeverUsed()) {
            val scheduler = in5.a().a
            val timer = zm4.k(10000L, 10000L, TimeUnit.MILLISECONDS, scheduler).u(1).l(od1.c_2).p(nb.a())
            // A 10000 ms timer is stored in reloadTimer so onDestroy can cancel it; its result
            // goes to a PresenterCallback tagged 4.
            reloadTimer = timer.q(CarouselActionAdapter(0, PresenterCallback(this, 4)))
        }
        if (!preferences.prefs.getBoolean(BOOST_HINT_SHOWED_PREFERENCE_KEY, false)) {
            scheduleBoostingHint()
        }
        // The flag is cleared first, so the reset runs at most once per request, and the sheet
        // call runs only when there are no carousel items.
        if (needsCarouselReset) {
            needsCarouselReset = false
            if (carouselItems.isEmpty()) {
                view?.requestsSheet?.v(4)
            }
        }
        // The delegate's onResume runs last, after this presenter's own resume work.
        delegate.onResume()
    }

    override fun onHashtagClicked(hashtag: String) {
        (router as CarouselRouter).onHashtagClicked(hashtag)
    }

    override fun onTopicAuthorClicked(topic: Topic) {
        (router as CarouselRouter).onTopicAuthorClicked(topic)
    }

    override fun onTopicIdClicked(topicId: String) {
        (router as CarouselRouter).onTopicIdClicked(topicId)
    }

    override fun onTopicHidden(topic: Topic) {
        (router as CarouselRouter).onTopicHidden(topic)
    }

    override fun onCardClicked(card: Card<*>) {
        (router as CarouselRouter).onCardClicked(card)
    }

    override fun onTopicClosed(topic: Topic?) {
        (router as CarouselRouter).onTopicClosed(topic)
    }

    override fun onCardActionClicked(card: Card<*>, action: String) {
        (router as CarouselRouter).onCardActionClicked(card, action)
    }

    override fun onTopicTalkClicked(topic: Topic) {
        (router as CarouselRouter).onTopicTalkClicked(topic)
    }

    /**
     * Left empty: reaching the end of the list loads nothing more here.
     */
    override fun onListEndReached() {}

    override fun onTopicSelected(topic: Topic?) {
        (router as CarouselRouter).onTopicSelected(topic)
    }

    override fun onCardMenuClicked(card: Card<*>, item: CardMenuItem) {
        (router as CarouselRouter).onCardMenuClicked(card, item)
    }

    override fun onTalkRequestDeclined(request: TalkRequest) {
        talkRequestManager.onTalkRequestDeclined(request)
    }

    override fun onTopicEditClicked(topic: Topic) {
        (router as CarouselRouter).onTopicEditClicked(topic)
    }

    override fun onSystemQuestionAnswered(question: SystemQuestion, answer: String) {
        (router as CarouselRouter).onSystemQuestionAnswered(question, answer)
    }

    override fun onTopicDeleteClicked(topic: Topic) {
        (router as CarouselRouter).onTopicDeleteClicked(topic)
    }

    override fun onGiftGotCardClicked(got: GiftGot) {
        (router as CarouselRouter).onGiftGotCardClicked(got)
    }

    override fun onTopicRepliesClicked(topic: Topic) {
        (router as CarouselRouter).onTopicRepliesClicked(topic)
    }

    /**
     * When the manager has a presenter, its view, taken as a CarouselFragment, gets a
     * request-sheet call before the request is opened.
     */
    override fun onItemClick(item: TalkRequest) {
        val manager = talkRequestManager
        val presenter = manager.presenter
        if (presenter != null) {
            (presenter.view as CarouselFragment?)?.requestsSheet?.v(3)
        }
        manager.openRequest(item)
    }

    override fun scrollToTopic(card: Card<*>) {
        (router as CarouselRouter).scrollToTopic(card)
    }

    override fun onAuthorIdClicked(authorId: String?) {
        (router as CarouselRouter).onAuthorIdClicked(authorId)
    }

    override fun onTopicLikeClicked(topic: Topic) {
        (router as CarouselRouter).onTopicLikeClicked(topic)
    }

    override fun onClubIdClicked(clubId: String) {
        (router as CarouselRouter).onClubIdClicked(clubId)
    }

    override fun onLanguageClicked(language: String) {
        (router as CarouselRouter).onLanguageClicked(language)
    }

    override fun onCardAuthorClicked(card: Card<*>) {
        (router as CarouselRouter).onCardAuthorClicked(card)
    }

    override fun onTopicGiftClicked(topic: Topic) {
        (router as CarouselRouter).onTopicGiftClicked(topic)
    }

    override fun onSourceClicked(source: String?) {
        (router as CarouselRouter).onSourceClicked(source)
    }

    override fun onTalkRequestUserClicked(user: User) {
        talkRequestManager.onTalkRequestUserClicked(user)
    }

    /**
     * The like state is refreshed for every update; the expanded card is rebound only for a topic
     * card, and only when the card view is marked destroyed and the expanded card is visible.
     */
    fun onCardUpdated(card: Card<*>) {
        val fragment = view ?: return
        fragment.carouselPagerAdapter.updateLikeState(card.id)

        if (card.contentType == FeedContentType.TOPIC && fragment.hasCardViewDestroyed &&
            fragment.expandedProfileCard.visibility == View.VISIBLE) {
            val cardView = fragment.expandedProfileCard
            val adapter = fragment.carouselPagerAdapter
            val selectedGift = adapter.selectedGift
            val message = adapter.requestMessage
            // Only rebinds when the expanded card shows the updated card, keeping its congrats
            // state and the adapter's selected gift and request message.
            if (cardView.card?.id == card.id) {
                cardView.bind(card, cardView.showCongrats, selectedGift, message)
            }
        }
    }

    override fun onTalkRequestCancelled(request: TalkRequest) {
        talkRequestManager.onTalkRequestCancelled(request)
    }

    /**
     * Jumps to the first card without animation, and only when there is at least one card, since
     * setting item 0 on an empty pager would point at nothing.
     */
    fun resetCarousel() {
        val fragment = view ?: return
        fragment.carouselPagerAdapter.resetCards()
        fragment.setEmptyViewVisible(false)
        if (fragment.carouselPagerAdapter.cards.size > 0) {
            fragment.pager.setCurrentItem(0, false)
        }
    }

    /**
     * The request is stored before the view check, so it stays pending even when no view is
     * attached.
     */
    fun requestNotificationPermission(topicRequest: TalkRequest) {
        pendingTalkRequest = topicRequest

        val fragment = view ?: return
        // A result of 0 means granted, so the subscription starts at once through the fragment's
        // presenter without sending device permissions.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
            (fragment.helper.presenter as GiftRequestHost?)?.onNotificationPermissionResult(true, false)
        } else if (Build.VERSION.SDK_INT >= 33) {
            // Records when the prompt was shown, on the fragment, before the runtime request,
            // which exists only on API 33 and later.
            fragment.permissionRequestTime = SystemClock.elapsedRealtime()
            fragment.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), NOTIFICATION_PERMISSION_REQUEST_CODE)
        } else {
            // Below API 33 there is no runtime prompt, so the user is sent to the notification
            // settings.
            fragment.showNotificationSettings()
        }
    }

    override fun onUserIdClicked(userId: String) {
        (router as CarouselRouter).onUserIdClicked(userId)
    }

    // Starts the talk right away when audio recording is allowed, otherwise asks for the permission first.
    fun startTalk(topic: Topic, immediate: Boolean) {
        val fragment = view ?: return
        fragment.pendingTalkAction = StartTalkAction(fragment, topic, immediate)
        // When audio is not granted, the action stays stored on the fragment so it can run after
        // the permission result (request code 23).
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != 0) {
            fragment.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 23)
            return
        }
        fragment.pendingTalkAction?.invoke()
        // Cleared after it runs so the same talk is not started twice.
        fragment.pendingTalkAction = null
    }

    override fun onTopicBoostClicked(topic: Topic) {
        (router as CarouselRouter).onTopicBoostClicked(topic)
    }

    /**
     * Encodes a fixed promo JSON in Base64 and passes it as ARG_PROMO_JSON; the activity is
     * started from the context, not for a result.
     */
    fun openFeedSettings() {
        val fragment = view ?: return
        val charset = Charsets.UTF_8
        val bytes = "{\"promo_channel\": \"client\", \"promo_scenario\": \"mini_filter\"}".toByteArray(charset)
        val encoded = Base64.encode(bytes, Base64.DEFAULT)
        val promoParam = String(encoded, charset)
        val context = fragment.requireContext()
        val intent = Intent(context, FeedSettingsActivity::class.java).putExtra("ARG_PROMO_JSON", promoParam)
        context.startActivity(intent)
    }

    /**
     * True only after resume, once the hint has been shown and when no last boost time is stored
     * (0).
     */
    fun isBoostNeverUsed(): Boolean {
        return isResumed &&
                preferences.prefs.getBoolean(BOOST_HINT_SHOWED_PREFERENCE_KEY, false) &&
                preferences.lastBoostTime() == 0L
    }

    override fun onCardTopicClicked(card: Card<*>, topic: Topic) {
        (router as CarouselRouter).onCardTopicClicked(card, topic)
    }

    fun loadProfile() {
        // keepAlive is set, as for the first takeoff-status request.
        subscribeTo(userRepository.profileStore.getProfile(), PresenterCallback(this, 1), keepAlive = true)
    }

    override fun onTopicCommentsClicked(topic: Topic) {
        (router as CarouselRouter).onTopicCommentsClicked(topic)
    }

    /**
     * True only after resume, once the hint has been shown and when at least
     * BOOST_HINT_MINIMUM_COOLDOWN_PERIOD has passed since the last boost time.
     */
    fun isBoostCooldownOver(): Boolean {
        return isResumed &&
                preferences.prefs.getBoolean(BOOST_HINT_SHOWED_PREFERENCE_KEY, false) &&
                System.currentTimeMillis() - preferences.lastBoostTime() >= BOOST_HINT_MINIMUM_COOLDOWN_PERIOD
    }

    override fun onGiftIdClicked(giftId: String) {
        (router as CarouselRouter).onGiftIdClicked(giftId)
    }

    /**
     * Stored on the pager adapter, where onCardUpdated reads it back when it rebinds the expanded
     * card.
     */
    fun setSelectedGift(gift: Gift?) {
        val fragment = view ?: return
        fragment.carouselPagerAdapter.selectedGift = gift
    }

    override fun onPromotedTopicWaveClicked(topic: Topic, amount: Int) {
        (router as CarouselRouter).onPromotedTopicWaveClicked(topic, amount)
    }

    fun refreshItem(position: Int) {
        // Notifies a range of one item starting at position.
        view?.listAdapter?.notifyChanged(position, 1)
    }

    private companion object {
        /**
         * Negative default for the first-open time; scheduleBoostingHint and onViewAttached both
         * treat any negative value as never opened.
         */
        private val CAROUSEL_ID_UNSET = -1L
    }
}
