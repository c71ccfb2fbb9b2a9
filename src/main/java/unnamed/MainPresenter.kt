/*
 * Drives the main screen's activity. On the first onStart it opens the repository streams (paid
 * features, profile, counters, suggestions, background check-in events), uses up the stored
 * deep-link and carousel preferences, checks Play Services and fetches the FCM token. On every
 * onStart it rebuilds the pager and bottom navigation and reapplies the counters and boost state.
 * The flags isFromSplash, isDeepLinkHandled and currentTab, plus the promo timestamps in
 * AppPreferences, feed the hint checks that decide when filter and visitor promos appear. Tab
 * requests are stored in the view's initialTab and take effect at the next onStart's pager setup.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessaging
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItemView
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.data.datastore.ChatDataStore
import com.brirelor.wakiex.data.repository.PaidFeaturesRepository
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.data.repository.VisitorRepository
import timber.log.Timber
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import com.brirelor.wakiex.presentation.ui.adapter.MainPager.Tab as MainTab

class MainPresenter(
    val userRepository: DataRepository,
    val visitorsRepository: VisitorRepository,
    authRepository: AuthRepository,
    val preferences: AppPreferences,
    val screenTracker: ScreenTracker,
    val paidFeaturesRepository: PaidFeaturesRepository,
    val appStateHolder: AppStateHolder,
    val feedLoader: CarouselPresenter,
    val chatRepository: ChatDataStore,
    val talkRequestsRepository: TalkRepository,
    talkRequestFeatureUsageTracker: TalkRequestFeatureUsageTracker,
    val chatCounterRepository: ChatStore,
    val suggestionsRepository: FavesInteractor,
    val activityRepository: CounterProvider,
    val analyticsTracker: AnalyticsTracker,
    val backgroundCheckInRepository: BackgroundCheckInRepository,
    val context: Context,
    val currentUserId: String?,
) : BasePresenter<MainActivity>(), CarouselNavigator {

    /**
     * Shown in onStart through updateRequestsCount. updateVisitorsBadge reads visitorsInfo into a
     * local of the same name, not this field.
     */
    var newVisitorsCount: Int = 0
    /**
     * lateinit, so updateVisitorsBadge throws UninitializedPropertyAccessException if it runs
     * before this is assigned.
     */
    lateinit var paidFeatures: PaidFeatures
    /**
     * Kept in a field rather than in subscriptions, so onDestroy unsubscribes it by hand.
     */
    var paidFeaturesSubscription: Subscription? = null
    /**
     * Holds the single delayed tick from scheduleHomePromoCheck. It is cancelled both by
     * navigateToCarousel and by onDestroy.
     */
    var pollSubscription: Subscription? = null
    var isFirstVisit: Boolean = false
    /**
     * Every hint check and checkVisitorsSuggestions returns false or exits early unless this is
     * true.
     */
    var isFromSplash: Boolean = false
    /**
     * Set to true on the first onStart. With it set, a visitor promo shown at least 3 days ago can
     * be shown again.
     */
    var isVisitorsBadgeShown: Boolean = false
    /**
     * Makes sure checkVisitorsSuggestions starts the visitors load at most once for each
     * presenter.
     */
    var hasVisitorsFeature: Boolean = false
    /**
     * Set by navigateToCarousel. Once true, it turns off every promo hint for the rest of the
     * session.
     */
    var isDeepLinkHandled: Boolean = false
    var activityCount: Int = 0
    var chatsCount: Int = 0
    var visitorsInfo: VisitorsInfo? = null
    /**
     * Supplies the visitor list and its load timestamp to hasNewVisitors.
     */
    var visitorsState: VisitorsState? = null
    /**
     * lateinit, and read in onStart for isBoosted and the startup-screen setting, so it must be
     * assigned before those reads run.
     */
    lateinit var profile: Profile
    var shouldRestartApp: Boolean = false
    /**
     * Makes the large setup block in onStart run once. It is cleared at the start of that block,
     * so an early return inside the block is not retried.
     */
    var isFirstResume: Boolean = true
    var currentTab: MainTab = MainTab.HOME

    /**
     * Setup happens in two phases: a one-time block for streams and launch-time routing, then
     * pager and navigation setup that runs on every start. Counters are pushed first, so the tabs
     * show the last known values right away.
     */
    override fun onStart() {
        view?.setTabCounter(MainTab.ACTIVITY, activityCount)
        view?.setTabCounter(MainTab.CHATS, chatsCount)
        view?.updateRequestsCount(newVisitorsCount)

        appStateHolder.isInBackground = false

        if (isFirstResume) {
            isFirstResume = false
            isVisitorsBadgeShown = true

            // Subscribed only once for the presenter's lifetime. Each PaidFeatures emission is
            // sent to onNewPaidFeatures.
            paidFeaturesSubscription = paidFeaturesRepository.paidFeaturesChanges.subscribe(
                ActionAdapter(
                    17,
                    PresenterFunctionReference(
                        1, this, MainPresenter::class.java, "onNewPaidFeatures",
                        "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 24
                    )
                )
            )
            // The profile request is issued before profile is read below.
            RequestExecutor.execute(
                userRepository.profileStore.getProfile(),
                CollectFlowLambda(this, 8),
                null, null, false, false, true, 62
            )
            // When a restart is requested, it returns before any stream, deep link or pager setup.
            // Because isFirstResume is already false, that setup does not run on later starts
            // either.
            if (shouldRestartApp) {
                view?.let { SplashLauncher.restart(it) }
                return
            }
            view?.let { activity ->
                activity.isBoosted = profile.isBoosted
                activity.requestButton.setIsInBoostedMode(activity.isBoosted)
            }

            // The delayed filter-promo check is only scheduled when the screen starts on the HOME
            // tab.
            if (currentTab == MainTab.HOME) {
                scheduleHomePromoCheck()
            }

            RequestExecutor.execute(
                backgroundCheckInRepository.observeEvents(),
                EventLambda(this, 0),
                null, null, false, false, true, 62
            )

            // Stopping and then starting the tracker for currentUserId resets tracking for this
            // start.
            screenTracker.onStop()
            screenTracker.onStart(currentUserId)

            // Each counter, profile and suggestion stream is bound to its handler method. All six
            // handles are gathered into subscriptions below.
            val eventsSubscription = RequestExecutor.execute(
                suggestionsRepository.observeSuggestions(),
                CollectFlowLambda(this, 9),
                null, null, false, false, false, 126
            )
            val chatCounterSubscription = RequestExecutor.execute(
                chatCounterRepository.counterUpdates,
                PresenterFunctionReference(
                    1, this, MainPresenter::class.java, "onChatCounterUpdated",
                    "onChatCounterUpdated(Lcom/brirelor/wakiex/domain/model/event/CounterUpdatedEvent;)V", 0, 25
                ),
                null, null, false, false, false, 126
            )
            val activityCounterSubscription = RequestExecutor.execute(
                activityRepository.counterUpdates,
                PresenterFunctionReference(
                    1, this, MainPresenter::class.java, "onActivityCounterUpdated",
                    "onActivityCounterUpdated(Lcom/brirelor/wakiex/domain/model/event/CounterUpdatedEvent;)V", 0, 26
                ),
                null, null, false, false, false, 126
            )
            val visitorsCounterSubscription = RequestExecutor.execute(
                visitorsRepository.counterUpdates,
                PresenterFunctionReference(
                    1, this, MainPresenter::class.java, "onVisitorsCounterUpdated",
                    "onVisitorsCounterUpdated(Lcom/brirelor/wakiex/domain/model/visitors/VisitorsInfo;)V", 0, 27
                ),
                null, null, false, false, false, 126
            )
            val profileSubscription = RequestExecutor.execute(
                userRepository.profileUpdates,
                PresenterFunctionReference(
                    1, this, MainPresenter::class.java, "onProfileUpdatedEvent",
                    "onProfileUpdatedEvent(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 28
                ),
                null, null, false, false, false, 126
            )
            subscriptions.addAll(
                eventsSubscription,
                chatCounterSubscription,
                activityCounterSubscription,
                visitorsCounterSubscription,
                profileSubscription,
                RequestExecutor.execute(
                    talkRequestsRepository.counterUpdates,
                    PresenterFunctionReference(
                        1, this, MainPresenter::class.java, "onTalkRequestCounterUpdatedEvent",
                        "onTalkRequestCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/talk/TalkRequestCounterData;)V",
                        0, 29
                    ),
                    null, null, false, false, false, 126
                )
            )

            // Clears the registration-tracking flag on the first start of the main screen.
            preferences.prefs.edit().putBoolean("need_to_track_registration", false).apply()

            // A deferred deep link is handled once. It is cleared before parsing, so a malformed
            // or unknown link is still dropped, not retried.
            val deepLink = preferences.deferredDeepLink
            if (deepLink != null) {
                preferences.deferredDeepLink = null

                val uri = Uri.parse(deepLink)
                val parsedLink = ParsedLink(uri)
                val type = parsedLink.type
                // Links whose type cannot be parsed are ignored, and their analytics params are
                // not stored.
                if (type != null) {
                    preferences.setDeepLinkAnalyticsParams(parsedLink.analyticsParams)
                    when (type) {
                        // These branches only store the target tab through selectTab. For example,
                        // a CHAT link sets initialTab to CHATS, which the pager block below then
                        // selects.
                        DeepLinkType.CHAT, DeepLinkType.BACKDOOR_CHAT -> selectTab(MainTab.CHATS)
                        DeepLinkType.SOMEONE_INVITING_ME -> selectTab(MainTab.MORE)
                        DeepLinkType.REQUEST,
                        DeepLinkType.PROFILE,
                        DeepLinkType.REGISTRATION -> selectTab(MainTab.HOME)
                        else -> {
                            // Any other link type is handed to LinkHandlerActivity with analytics
                            // and one-time-token handling turned off. The current time is used as
                            // the action, so each forwarded intent has a different action string.
                            val activity = view
                            if (activity != null) {
                                activity.startActivity(
                                    Intent(activity, LinkHandlerActivity::class.java)
                                        .setData(Uri.parse(deepLink))
                                        .putExtra("ARG_SHOULD_SEND_ANALYTICS", false)
                                        .putExtra("ARG_SHOULD_HANDLE_ONE_TIME_TOKEN", false)
                                        .setAction(System.currentTimeMillis().toString())
                                )
                            }
                        }
                    }
                }
            }

            val activity = view
            if (activity != null) {
                val availability = PlayServicesAvailability.INSTANCE
                val result = availability.checkAvailability(activity, PlayServicesVersion.MIN_VERSION)
                // A zero result goes to the token fetch. Any other result either shows a
                // resolution dialog or only logs.
                if (result != 0) {
                    // only these results can be resolved by the user
                    if (result != 1 && result != 2 && result != 3 && result != 9) {
                        Timber.i("Google Play Services: this device is not supported.")
                    } else {
                        // createErrorDialog can return null, hence the safe call.
                        val dialog = availability.createErrorDialog(activity, result, 9000, null)
                        dialog?.show()
                    }
                } else {
                    // Only exceptions thrown while getting the instance or the token task are
                    // caught and logged. The token itself arrives through the success listener.
                    try {
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener(ActionAdapter(14, CollectFlowLambda(this, 3)))
                    } catch (throwable: Exception) {
                        val tag = LogTag.Fcm.tag
                        Timber.tag(tag).e(throwable, "Failed to complete token refresh")
                    }
                }
            }

            // && binds tighter than ||, so this reads (not ignoring startup AND startup is
            // CAROUSEL) OR is_link_to_carousel. A carousel deep link therefore opens the carousel
            // even when should_ignore_start_up_screen is true.
            if (!preferences.prefs.getBoolean("should_ignore_start_up_screen", false) &&
                profile.settings?.startupScreen == StartupScreenSetting.CAROUSEL ||
                preferences.prefs.getBoolean("is_link_to_carousel", false)
            ) {
                // The ref is "deeplink" when the carousel link flag is set and "startup"
                // otherwise. With isDeferred true, the opening is posted 500 ms later.
                navigateToCarousel(
                    if (preferences.prefs.getBoolean("is_link_to_carousel", false)) "deeplink" else "startup",
                    preferences.prefs.getString("deferred_carousel_user_id", null),
                    preferences.prefs.getString("deferred_carousel_request_id", null),
                    true
                )
                // All three carousel-link preferences are cleared after use, so the link fires
                // only once.
                preferences.prefs.edit().putBoolean("is_link_to_carousel", false).apply()
                preferences.prefs.edit().putString("deferred_carousel_user_id", null).apply()
                preferences.prefs.edit().putString("deferred_carousel_request_id", null).apply()
            }
            // The ignore flag is reset no matter which branch ran, so it suppresses the startup
            // screen for a single start only.
            preferences.prefs.edit().putBoolean("should_ignore_start_up_screen", false).apply()

            (feedLoader as CarouselPresenterImpl).subscribeToUpdates()
            chatRepository.loadCards()
        }

        // Runs on every start: builds a fresh MainPager, then fills the bottom menu from that
        // pager's tabs.
        val mainActivity = view
        if (mainActivity != null) {
            // The user id comes from the presenter in the activity's holder. If either is null,
            // the fail call runs and the method returns without setting up the pager.
            val presenter = mainActivity.presenterHolder.presenter as MainPresenter?
            if (presenter == null) {
                NullChecks.fail()
                return
            }
            val userId = presenter.currentUserId
            if (userId == null) {
                NullChecks.fail()
                return
            }
            mainActivity.pager = MainPager(mainActivity, userId)

            mainActivity.bottomNavigation.setUpMenu(
                mainActivity.pager
                    .tabs
                    .map { MenuItem(it.iconRes, it.titleRes, it.badgeRes) }
            )

            // A parked tab is used only if this pager contains it; otherwise the first tab is
            // used. initialTab is then cleared, so the same request is not applied again on the
            // next start.
            val initialTab = mainActivity.initialTab?.takeIf { mainActivity.pager.tabs.contains(it) }
                ?: mainActivity.pager.getTab(0)
            mainActivity.selectTab(initialTab)
            mainActivity.initialTab = null

            mainActivity.shouldSaveTab = true
        }

        // Boost mode is reapplied on every start. On the first start this repeats what the block
        // above already set.
        view?.let { activity ->
            activity.isBoosted = profile.isBoosted
            activity.requestButton.setIsInBoostedMode(activity.isBoosted)
        }
    }

    /**
     * Requests suggested faves for the event's user and text. The result goes to one lambda and
     * errors to a separate handler.
     */
    override fun onFaveSuggested(event: FaveSuggestedEvent) {
        val userId = event.user.id
        val message = event.text
        RequestExecutor.execute(
            suggestionsRepository.getSuggestedFaves(userId, message),
            CollectFlowLambda(this, 1),
            ErrorLambda(29),
            null, false, false, false, 124
        )
    }

    /**
     * Opens the suggested user's profile and passes along the suggestion text.
     */
    override fun onFaveSuggestedClicked(event: FaveSuggestedEvent) {
        val activity = view
        if (activity != null) {
            ProfileLauncher.open(UserProfileActivity.Companion, activity, event.user, event.text, 8)
        }
    }

    /**
     * Cancels the two subscriptions held in fields, which were never added to subscriptions,
     * before the base cleanup.
     */
    override fun onDestroy() {
        screenTracker.cancel(currentUserId)
        paidFeaturesSubscription?.unsubscribe()
        pollSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Does not switch tabs right away. It stores the tab on the view, and it takes effect when the
     * next onStart rebuilds the pager.
     */
    fun selectTab(tab: MainTab) {
        view?.initialTab = tab
    }

    /**
     * The promo descriptor is Base64-encoded JSON, so FeedSettingsActivity has to Base64-decode
     * ARG_PROMO_JSON before parsing it.
     */
    fun openMiniFilterPromo() {
        val activity = view ?: return
        val jsonString = "{\"promo_channel\": \"client\", \"promo_scenario\": \"mini_filter\"}"
        val encoded = String(Base64.encode(jsonString.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
        val intent = Intent(activity, FeedSettingsActivity::class.java)
            .putExtra("ARG_PROMO_JSON", encoded)
        activity.startActivity(intent)
    }

    /**
     * A zero timestamp means the filter promo has never been shown, so this hint only appears
     * before the first showing.
     */
    fun shouldShowFirstVisitHint(): Boolean {
        return isFromSplash
                && preferences.lastTimeFilterPromoShown == 0L
                && currentTab == MainTab.HOME
                && !isDeepLinkHandled
    }

    /**
     * With a zero timestamp, the difference equals the current epoch millis, which is far above
     * 259200000. So a never-shown promo also counts as due.
     */
    fun isHomeReminderDue(): Boolean {
        // at least 3 days since the filter promo was last shown
        return isFromSplash
                && currentTab == MainTab.HOME
                && !isDeepLinkHandled
                && System.currentTimeMillis() - preferences.lastTimeFilterPromoShown >= 259200000L
    }

    /**
     * && binds tighter than ||. This is true on the MORE tab when fresh new visitors exist and
     * either the profile promo was never shown (timestamp 0) or the badge was shown and 259200000
     * ms (3 days) have passed. Example: last shown 4 days ago with the badge shown gives true; 2
     * days ago gives false.
     */
    fun shouldShowMoreBadgeHint(): Boolean {
        if (isFromSplash && currentTab == MainTab.MORE) {
            if ((visitorsInfo?.newCount ?: 0) > 0 && hasNewVisitors(visitorsState) && !isDeepLinkHandled) {
                if (isVisitorsBadgeShown &&
                    System.currentTimeMillis() - preferences.lastTimeVisitorProfilePromoShown >= 259200000L ||
                    preferences.lastTimeVisitorProfilePromoShown == 0L
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The same rule as shouldShowMoreBadgeHint, but it applies on any tab other than MORE and uses
     * the visitor-tab promo timestamp. At most one of the two can be true at a time.
     */
    fun shouldShowHomeBadgeHint(): Boolean {
        if (isFromSplash && currentTab != MainTab.MORE) {
            if ((visitorsInfo?.newCount ?: 0) > 0 && hasNewVisitors(visitorsState) && !isDeepLinkHandled) {
                if (isVisitorsBadgeShown &&
                    System.currentTimeMillis() - preferences.lastTimeVisitorTabPromoShown >= 259200000L ||
                    preferences.lastTimeVisitorTabPromoShown == 0L
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Marks the deep link as handled before checking for a view, so hints stay suppressed even
     * when no activity is attached. Any pending promo poll is cancelled at the end.
     */
    fun navigateToCarousel(ref: String?, userId: String?, requestId: String?, isDeferred: Boolean) {
        isDeepLinkHandled = true
        val activity = view
        if (activity != null) {
            val action = OpenCarouselAction(activity, ref, userId, requestId)
            if (isDeferred) {
                // Deferred openings wait 500 ms after being posted on the navigation container.
                activity.bottomNavigationContainer.postDelayed(RunnableAdapter(21, action), 500L)
            } else {
                action.invoke()
            }
        }
        pollSubscription?.unsubscribe()
    }

    /**
     * Returns early unless a filter reminder or first-visit hint is possible. Otherwise it emits a
     * single tick after 10 s, because interval plus take(1) stops after the first emission, and
     * delivers it on the main thread.
     */
    fun scheduleHomePromoCheck() {
        if (!isHomeReminderDue() && !shouldShowFirstVisitHint()) {
            return
        }
        pollSubscription = Observable
            .interval(10000L, 10000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .lift(Operators.DEFAULT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionAdapter(16, CollectFlowLambda(this, 0)))
    }

    /**
     * Acts only when there is an active subscription, the can_show_vistor_badge preference is set,
     * or there are no new visitors. For example, no subscription, the flag unset and 2 new
     * visitors means nothing happens.
     */
    fun updateVisitorsBadge() {
        val newVisitorsCount = visitorsInfo?.newCount ?: 0

        if (paidFeatures.hasActiveSub() ||
            preferences.prefs.getBoolean("can_show_vistor_badge", false) ||
            newVisitorsCount == 0
        ) {
            val activity = view ?: return
            // With new visitors, it selects item 3 and returns without touching the badge.
            if (newVisitorsCount > 0) {
                activity.bottomNavigation.selectItem(3)
                return
            }
            // With zero new visitors, it detaches any badge view from item 3's icon, clears the
            // item's badge and removes the badges entry for 3.
            val bottomNav = activity.bottomNavigation
            val badges = bottomNav.badges
            val overlayItem = badges.get(3)
            val itemView = bottomNav.findViewById<NavigationMenuItemView?>(3)
            if (itemView != null) {
                val iconView = itemView.iconView
                val badge = itemView.badge
                if (badge != null) {
                    if (iconView != null) {
                        itemView.clipChildren = true
                        itemView.clipToPadding = true
                        ViewUtils.detachBadge(badge, iconView)
                    }
                    itemView.badge = null
                }
            }
            if (overlayItem != null) {
                badges.remove(3)
            }
        }
    }

    /**
     * Same encoding as openMiniFilterPromo, with the new_visitors_bubble scenario sent to
     * VisitorsActivity.
     */
    fun openVisitorsActivity() {
        val activity = view ?: return
        val jsonString = "{\"promo_channel\": \"client\", \"promo_scenario\": \"new_visitors_bubble\"}"
        val encoded = String(Base64.encode(jsonString.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
        val intent = Intent(activity, VisitorsActivity::class.java)
            .putExtra("ARG_PROMO_JSON", encoded)
        activity.startActivity(intent)
    }

    /**
     * Checks in order: came from splash, has new visitors and no handled deep link, then a visitor
     * promo never shown or shown at least 3 days ago with the badge shown.
     */
    fun checkVisitorsSuggestions() {
        if (!isFromSplash) {
            return
        }

        if ((visitorsInfo?.newCount ?: 0) <= 0 || isDeepLinkHandled) {
            return
        }

        val shouldCheckHasNewVisitors = preferences.lastTimeVisitorTabPromoShown == 0L ||
                preferences.lastTimeVisitorProfilePromoShown == 0L ||
                isVisitorsBadgeShown &&
                (System.currentTimeMillis() - preferences.lastTimeVisitorTabPromoShown >= 259200000L ||
                        System.currentTimeMillis() - preferences.lastTimeVisitorProfilePromoShown >= 259200000L)

        if (!shouldCheckHasNewVisitors) {
            return
        }

        // Fresh visitors and an applicable hint lead to one callback after a single 400 ms tick,
        // tracked in subscriptions.
        if (hasNewVisitors(visitorsState)) {
            if (shouldShowHomeBadgeHint() || shouldShowMoreBadgeHint()) {
                subscriptions.add(Observable
                    .interval(400L, 400L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .lift(Operators.DEFAULT)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ActionAdapter(18, CollectFlowLambda(this, 10))))
            }
        } else if (!hasVisitorsFeature) {
            // The flag is set before the request is made, so repeated calls do not start a second
            // load. The load asks for up to 10 visitors in DESC order, with separate success and
            // error lambdas.
            hasVisitorsFeature = true
            RequestExecutor.execute(
                visitorsRepository.getVisitors(null, 10, Direction.DESC, false),
                CollectFlowLambda(this, 6),
                CollectFlowLambda(this, 7),
                null, false, false, false, 108
            )
        }
    }

    companion object {
        /**
         * Requires a non-empty list with at least one isNew visitor, loaded less than 20000 ms
         * ago. Example: loaded 15 s ago gives true, 25 s ago gives false. Each element is cast to
         * Visitor, so any other element type throws ClassCastException.
         */
        @JvmStatic
        fun hasNewVisitors(state: VisitorsState?): Boolean {
            if (state != null) {
                val visitors = state.visitors as List<*>?
                if (!visitors.isNullOrEmpty() && visitors.any { visitor -> (visitor as Visitor).isNew }) {
                    // visitors only count as new for 20 seconds after they were loaded
                    if (System.currentTimeMillis() - state.timestamp < 20000L) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
