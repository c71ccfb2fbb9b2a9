/*
 * Drives the main tabbed screen: it keeps tab badges, boost mode and the request counter in step
 * with domain event streams, and decides when to show filter and visitor promos or open the
 * carousel. On the first attach it loads the local profile, subscribes to paid features and
 * counter events, consumes a stored deferred deep link, registers the push token and may open the
 * carousel; later attaches only refresh the view. onResume, onPause, tabSelected, openCarousel and
 * carouselClosed update isResumed, currentTab and isCarouselOpened, which the promo condition
 * getters read both before scheduling and again inside each delayed show. onDestroy releases the
 * event subscriptions, the paid-features subscription and the pending filter promo timer.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.main

import android.net.Uri
import android.util.Base64

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetActivityCounterUpdatedUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedLoadedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.foundation.BrirelorLinksParser
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.TalkRequestManager
import com.brirelor.wakiex.presentation.ui.adapter.MainPager

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The private state it reads lives in the fields at the end of the class; delayed promo work is
 * observed on the Android main thread before it reads or changes that state.
 */
class MainPresenter(
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val newFeedCardBrakes: NewFeedCardBrakes,
        private val carousel: Carousel,
        private val talkRequestManager: TalkRequestManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val updatePushTokenUseCase: UpdatePushTokenUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getFeedLoadedEventsUseCase: GetFeedLoadedEventsUseCase,
        private val getVisitorsUseCase: GetVisitorsUseCase,
        private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        private val getActivityCounterUpdatedUseCase: GetActivityCounterUpdatedUseCase,
        private val getChatCounterUpdatedEventsUseCase: GetChatCounterUpdatedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getTalkRequestCounterUpdatedEventsUseCase: GetTalkRequestCounterUpdatedEventsUseCase,
        private val getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
        private val screenKey: String,
) : MvpPresenter<MainContract.IMainView>(), MainContract.IMainPresenter {

    // The same key is registered with navigationManager on first start and removed in onDestroy.
    override fun getScreenKey(): String = screenKey

    // Runs on every attach: badges and the request count are pushed from the cached counters, so a
    // re-created view shows current values without waiting for a new event. The firstStart block
    // runs once per presenter instance.
    override fun onViewAttached() {
        updateActivityBadge()
        updateChatBadge()
        view?.changeRequestBadgeCount(requestBadgeCount)
        // Lets new feed cards through again; the fullscreen filter promo sets this to true when it
        // is shown.
        newFeedCardBrakes.ignoreNewCards = false

        // firstStart is cleared before the setup, so the block never runs twice, even when setup
        // returns early for an invalid profile. canShowVisitorPromo becomes true only here.
        if (firstStart) {
            firstStart = false
            canShowVisitorPromo = true

            // Each paid-features emission goes to onNewPaidFeatures; the subscription is kept so
            // onDestroy can release it.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { onNewPaidFeatures(it) }

            // A null local profile marks it invalid; otherwise the lateinit profile is filled,
            // which the later reads of profile.isBoosted rely on.
            getLocalProfileUseCase.executeBy({
                if (it == null) {
                    profileInvalid = true
                } else {
                    profile = it
                }
            })

            // With an invalid profile the splash screen opens and the method returns, skipping the
            // rest of setup and view.init below.
            if (profileInvalid) {
                view?.openSplashScreen()
                return
            }

            view?.changeIsInBoostMode(profile.isBoosted)
            // HOME is the initial tab, so a fresh start schedules the filter promo timer unless
            // the tab was already changed.
            if (currentTab == MainPager.Tab.HOME) schedulePromoFilterShowing()

            getLocalTakeoffStatusUseCase.executeBy({
                takeoffStatus = it
            })

            // The stack is cleared before this screen's empty entry is added, so the main screen's
            // key is the entry left registered; onDestroy removes it by the same key.
            navigationManager.clear(false)
            navigationManager.addEmptyScreen(screenKey)

            // These subscriptions stay live until onDestroy calls unsubscribe on each use case.
            getFaveSuggestedEventsUseCase.executeBy({
                view?.showSuggestedFaveView(it)
            })
            getChatCounterUpdatedEventsUseCase.executeBy(this::onChatCounterUpdated)
            getActivityCounterUpdatedUseCase.executeBy(this::onActivityCounterUpdated)
            getVisitorCounterUpdatedEventsUseCase.executeBy(this::onVisitorsCounterUpdated)
            getProfileUpdatedEventsUseCase.executeBy(this::onProfileUpdatedEvent)
            getTalkRequestCounterUpdatedEventsUseCase.executeBy(this::onTalkRequestCounterUpdatedEvent)

            appPreferences.notNeedToTrackRegistration()

            // The deferred link is cleared from preferences before it is parsed, so it is handled
            // at most once even if parsing yields no type. The analytics params stored below stay
            // set until tabSelected clears them.
            val deferredLink = appPreferences.defferedDeepLink
            if (deferredLink != null) {
                appPreferences.defferedDeepLink = null
                val uri = Uri.parse(deferredLink)
                val linkData = BrirelorLinksParser.parse(uri)
                val type = linkData.type
                if (linkData.type != null) {
                    val analytics = linkData.analytics
                    appPreferences.setDeepLinkAnalyticsParams(analytics)

                    // Chat links select CHATS, feed and club links HOME, profile links MORE; any
                    // other type hands the raw link string to the link handler activity. Example:
                    // a link parsed as PROFILE opens the app on MORE instead of HOME.
                    when (type) {
                        BrirelorLinksParser.ContentType.READY_TO_CHAT, BrirelorLinksParser.ContentType.CHATS -> {
                            changeInitialTab(MainPager.Tab.CHATS)
                        }
                        BrirelorLinksParser.ContentType.FEED, BrirelorLinksParser.ContentType.CLUB, BrirelorLinksParser.ContentType.CLUBS_DISCOVERY -> {
                            changeInitialTab(MainPager.Tab.HOME)
                        }
                        BrirelorLinksParser.ContentType.PROFILE -> {
                            changeInitialTab(MainPager.Tab.MORE)
                        }
                        else -> {
                            view?.openLinkHandlerActivity(deferredLink)
                        }
                    }
                }
            }

            // The push token is requested only when the view reports Play Services as available,
            // since it comes from FirebaseMessaging.
            if (view?.checkPlayServicesAvailability() == true) {
                getFcmRegistrationToken()
            }

            // A carousel setting of CAROUSEL opens the carousel unless this start is told to
            // ignore it. A carousel link opens it either way. The link flag, user id and request
            // id are reset afterwards, so a link opens the carousel once.
            if (!appPreferences.shouldIgnoreStartupScreen && profile.settings?.startupScreenSetting === StartupScreenSetting.CAROUSEL) {
                openCarousel(source = if (appPreferences.isLinkToCarousel) "deeplink" else "startup", section = null, userId = appPreferences.userIdForDeferredCarousel, requestId = appPreferences.requestIdForDeferredCarousel, isRequestPrioritized = true)
                appPreferences.isLinkToCarousel = false
                appPreferences.userIdForDeferredCarousel = null
                appPreferences.requestIdForDeferredCarousel = null
            } else if (appPreferences.isLinkToCarousel) {
                // Inside this branch isLinkToCarousel is true, so the source passed is "deeplink".
                openCarousel(source = if (appPreferences.isLinkToCarousel) "deeplink" else "startup", section = null, userId = appPreferences.userIdForDeferredCarousel, requestId = appPreferences.requestIdForDeferredCarousel, isRequestPrioritized = true)
                appPreferences.isLinkToCarousel = false
                appPreferences.userIdForDeferredCarousel = null
                appPreferences.requestIdForDeferredCarousel = null
            }

            // Clearing the flag makes the ignore request apply to this start only.
            appPreferences.shouldIgnoreStartupScreen = false
            // Both managers are initialized after any startup carousel has been requested.
            carousel.initialize()
            talkRequestManager.initialize()
        }

        // view.init runs on every attach, after the first-start setup when there is one.
        view?.let { view ->
            view.init()
            view.changeIsInBoostMode(profile.isBoosted)
        }
    }

    // isResumed gates every promo condition, so it is set before the promo checks run.
    override fun onResume() {
        isResumed = true
        schedulePromoFilterShowing()
        tryToShowVisitorPromo()
    }

    // Cancels the pending filter timer and clears canShowVisitorPromo; since only first start sets
    // it again, later visitor promos come only from the branches where a last-shown time is still
    // 0.
    override fun onPause() {
        isResumed = false
        cancelPromoFilterShowingSchedule()
        canShowVisitorPromo = false
    }

    // The count is cached so onViewAttached can restore the badge on a new view.
    private fun onTalkRequestCounterUpdatedEvent(data: TalkRequestCounterData) {
        requestBadgeCount = data.counter
        view?.changeRequestBadgeCount(requestBadgeCount)
    }

    // Unsubscribes every event use case subscribed in onViewAttached plus the feed-loaded one,
    // removes the screen key registered on first start, and stops paid-features updates and the 10
    // second filter promo timer.
    override fun onDestroy() {
        getFaveSuggestedEventsUseCase.unsubscribe()
        getActivityCounterUpdatedUseCase.unsubscribe()
        getVisitorCounterUpdatedEventsUseCase.unsubscribe()
        getChatCounterUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getTalkRequestCounterUpdatedEventsUseCase.unsubscribe()
        getFeedLoadedEventsUseCase.unsubscribe()
        navigationManager.removeScreen(screenKey)

        paidFeaturesSubscription?.unsubscribe()

        cancelPromoFilterShowingSchedule()
    }

    // Adds the suggested user to faves with the event's trigger; the toast reports whether the add
    // became a request, and the empty error handler drops failures without feedback.
    override fun onFaveClick(event: FaveSuggestedEvent) {
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy({
            view?.showAddedToFavesToast(it.isRequest)
        }, {})
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfile(event)
    }

    // A user-initiated open: source "button", with no target user or request and no priority for
    // requests.
    override fun requestsClicked() {
        openCarousel(source = "button", section = null, userId = null, requestId = null, isRequestPrioritized = false)
    }

    // Records the tab, then runs or cancels the filter promo timer because both filter conditions
    // require HOME. The deep-link analytics params saved on first start are cleared on any tab
    // selection.
    override fun tabSelected(tab: MainPager.Tab) {
        Timber.tag("MainPresenter").e("tabSelected: %s", tab.tag)
        currentTab = tab

        if (tab == MainPager.Tab.HOME) {
            schedulePromoFilterShowing()
        } else {
            cancelPromoFilterShowingSchedule()
        }

        tryToShowVisitorPromo()
        appPreferences.setDeepLinkAnalyticsParams(null)
    }

    // The promo parameters are a JSON literal encoded with Base64 flag 0, the default encoding,
    // and passed to the feed settings screen.
    override fun feedPromoClicked() {
        view?.openFeedSettingsScreen(Base64.encodeToString("{\"promo_channel\": \"client\", \"promo_scenario\": \"mini_filter\"}".toByteArray(), 0))
    }

    override fun visitorPromoClicked() {
        view?.openVisitorsScreen(Base64.encodeToString("{\"promo_channel\": \"client\", \"promo_scenario\": \"new_visitors_bubble\"}".toByteArray(), 0))
    }

    // Undoes the ignoreNewCards flag set when the fullscreen filter promo was shown.
    override fun feedPromoDismissed() {
        newFeedCardBrakes.ignoreNewCards = false
    }

    // The filter promo timer was cancelled when the carousel opened, so it is restarted here.
    override fun carouselClosed() {
        isCarouselOpened = false
        schedulePromoFilterShowing()
    }

    // isCarouselOpened is set before the view opens the carousel so any promo check running
    // meanwhile sees it; the pending filter timer is cancelled since both filter conditions need
    // the carousel closed.
    private fun openCarousel(source: String?, section: String?, userId: String?, requestId: String?, isRequestPrioritized: Boolean) {
        isCarouselOpened = true
        view?.openCarousel(source, section, userId, requestId, isRequestPrioritized)
        cancelPromoFilterShowingSchedule()
    }

    // Only schedules when one filter condition already holds. Any earlier timer is cancelled
    // first, so at most one is pending; interval with take(1) emits once after 10 000 ms on the
    // computation scheduler, and the check runs on the main thread.
    private fun schedulePromoFilterShowing() {
        if (simpleFilterPromoCondition || fullscreenFilterPromoCondition) {
             cancelPromoFilterShowingSchedule()
             filterPromoSubscription = Observable.interval(10000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tryToShowFilterPromo() }
        }
    }

    // Only the 10 second timer is cancelled; the 400 ms show delays started later are not stored,
    // which is why they recheck their condition.
    private fun cancelPromoFilterShowingSchedule() {
        filterPromoSubscription?.unsubscribe()
    }

    private fun onChatCounterUpdated(event: CounterUpdatedEvent) {
        chatCounter = event.counter
        updateChatBadge()
    }

    private fun onActivityCounterUpdated(event: CounterUpdatedEvent) {
        activityCounter = event.counter
        updateActivityBadge()
    }

    // A known zero new count withdraws the visitor badge permission until the tab promo is shown
    // again; a null info leaves the flag as it was.
    private fun onVisitorsCounterUpdated(visitorsInfo: VisitorsInfo?) {
        this.visitorsInfo = visitorsInfo
        if (visitorsInfo != null && visitorsInfo.newCount == 0) {
            appPreferences.canShowVisitorBadge = false
        }
        updateVisitorsBadge()
        tryToShowVisitorPromo()
    }

    // Merges the JSON into the cached profile in place, then pushes the boost state that may have
    // changed.
    private fun onProfileUpdatedEvent(jsonObject: JsonObject) {
        profile.populateFromJson(jsonObject, gson)
        view?.changeIsInBoostMode(profile.isBoosted)
    }

    private fun updateActivityBadge() {
        view?.updateActivityBadge(activityCounter)
    }

    private fun updateChatBadge() {
        view?.updateChatBadge(chatCounter)
    }

    // The badge is updated when the user is premium, when the tab promo has allowed it, or when
    // nothing is new, so a zero count can always clear it. Example: non-premium, flag false, 3 new
    // visitors: no call, and the badge keeps its last value.
    private fun updateVisitorsBadge() {
        val newCount = visitorsInfo?.newCount ?: 0
        if (paidFeatures.isPremium || appPreferences.canShowVisitorBadge || newCount == 0) {
            view?.updateVisitorsBadge(newCount)
        }
    }

    // Null emissions are ignored. The registration "finish" analytics go out only on the first
    // non-null emission and only while the preference asks for it, after which the preference is
    // turned off so later starts skip it too.
    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) {
            return
        }

        this.paidFeatures = paidFeatures

        if (!paidFeaturesInitialized && appPreferences.shouldSendRegAnalytics()) {
            sendRegistrationAnalytics("finish", "1")
            appPreferences.setShouldSendRegistrationAnalytics(false)
        }

        paidFeaturesInitialized = true
    }

    // Repeats the preference check so every caller is gated; the result of the send is ignored.
    private fun sendRegistrationAnalytics(step: String, stepVal: String, params: Map<String, String>? = null) {
        if (!appPreferences.shouldSendRegAnalytics()) {
            return
        }

        sendAnalyticsUseCase.init("registration", step, stepVal, params)
        sendAnalyticsUseCase.executeSilently()
    }

    // Only success is observed: a null or blank token is skipped, and the catch covers exceptions
    // thrown while getting the instance or adding the listener, not a failed token task.
    private fun getFcmRegistrationToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                if (!token.isNullOrBlank()) {
                    Timber.i("FCM Registration Token received")
                    // The same token goes to the backend, the support helper and AppsFlyer, in
                    // that order.
                    sendRegistrationToServer(token)
                    sendRegistrationToSupport(token)
                    sendRegistrationToAppsFlyer(token)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "Failed to complete token refresh")
        }
    }

    private fun sendRegistrationToServer(token: String) {
        updatePushTokenUseCase.init(token)
        updatePushTokenUseCase.executeSilently()
    }

    private fun sendRegistrationToSupport(token: String) {
        SupportHelper.registerPushToken(token)
    }

    private fun sendRegistrationToAppsFlyer(token: String) {
        // Passes the application context from App.get() with the token to AppsFlyer's uninstall
        // tracking.
        AppsFlyerLib.getInstance().updateServerUninstallToken(App.get(), token)
    }

    private fun changeInitialTab(tab: MainPager.Tab) {
        view?.changeInitialTab(tab)
    }

    // A last-shown time of 0 means no filter promo was ever shown, so the fullscreen one goes
    // first; otherwise the simple one is tried.
    private fun tryToShowFilterPromo() {
        if (appPreferences.lastTimeFilterPromoShown == 0L) {
            tryToShowFullscreenFilterPromoView()
        } else {
            tryToShowSimpleFilterPromoView()
        }
    }

    // Shows from cached visitors while they are still useful, else loads them; the load callback
    // calls back here so the show follows the fresh list.
    private fun tryToShowVisitorPromo() {
        if (!commonVisitorPromoCondition) {
            return
        }

        if (isUseful(lastLoadedVisitors)) {
            tryToShowVisitorPromoView()
        } else {
            loadVisitors()
        }
    }

    // The condition is checked now and again after a 400 ms delay, since a pause, tab change or
    // carousel may have changed state meanwhile. The profile is reloaded first. Only when the view
    // reports the promo shown is the time stored, which sends later tries to the simple promo, and
    // new feed cards held back until dismissal or the next attach.
    private fun tryToShowFullscreenFilterPromoView() {
        if (!fullscreenFilterPromoCondition) {
            return
        }

        Observable.interval(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (fullscreenFilterPromoCondition) {
                        getLocalProfile()
                        view?.let {
                            if (it.showFullscreenFilterPromo(profile)) {
                                appPreferences.lastTimeFilterPromoShown = System.currentTimeMillis()
                                newFeedCardBrakes.ignoreNewCards = true
                            }
                        }
                    }
                }
    }

    // Storing Long.MAX_VALUE makes currentTimeMillis minus it negative, so the simple condition
    // never reaches the rate again and the fullscreen one needs 0: once the simple promo is shown,
    // no filter promo shows again.
    private fun tryToShowSimpleFilterPromoView() {
        if (!simpleFilterPromoCondition) {
            return
        }

        Observable.interval(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (simpleFilterPromoCondition) {
                        getLocalProfile()
                        view?.let {
                            if (it.showSimpleFilterPromo(profile)) {
                                appPreferences.lastTimeFilterPromoShown = Long.MAX_VALUE
                            }
                        }
                    }
                }
    }

    // The profile promo requires MORE and the tab promo any other tab, so one emission shows at
    // most one of them.
    private fun tryToShowVisitorPromoView() {
        if (!visitorTabPromoCondition && !visitorProfilePromoCondition) {
            return
        }

        Observable.interval(400, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The profile promo time is stored whenever its condition held, even without a
                    // view; the tab promo time is stored only when the view reports it shown,
                    // which also permits the visitor badge and refreshes it.
                    if (visitorProfilePromoCondition) {
                        view?.let {
                            val visitors = lastLoadedVisitors!!.visitors
                            val newCount = visitorsInfo!!.newCount
                            val totalCount = visitorsInfo!!.totalCount
                            it.showVisitorProfilePromo(visitors, newCount, totalCount)
                        }
                        appPreferences.lastTimeVisitorProfilePromoShown = System.currentTimeMillis()
                    }
                    if (visitorTabPromoCondition) {
                        view?.let {
                            val visitors = lastLoadedVisitors!!.visitors
                            val newCount = visitorsInfo!!.newCount
                            val promoShown = appPreferences.lastTimeVisitorTabPromoShown != 0L
                            if (it.showVisitorTabPromo(visitors, newCount, promoShown)) {
                                appPreferences.canShowVisitorBadge = true
                                updateVisitorsBadge()
                                appPreferences.lastTimeVisitorTabPromoShown = System.currentTimeMillis()
                            }
                        }
                    }
                }
    }

    // The in-progress flag stops overlapping requests and is cleared on both success and error;
    // the list is wrapped with the current time so isUseful can judge its age.
    private fun loadVisitors() {
        if (loadVisitorsInProgress) {
            return
        }

        loadVisitorsInProgress = true
        getVisitorsUseCase.init(null, 10, false)
        getVisitorsUseCase.executeBy({
            loadVisitorsInProgress = false
            lastLoadedVisitors = LastLoadedVisitors(it.list)
            tryToShowVisitorPromo()
        }, {
            loadVisitorsInProgress = false
        }, null, null, false)
    }

    // Example: simple promo last shown 4 days ago (345 600 000 ms), on HOME, resumed, carousel
    // closed: 345 600 000 >= 259 200 000 gives true; 2 days ago gives false.
    private val simpleFilterPromoCondition: Boolean
        get() {
            return isResumed && currentTab == MainPager.Tab.HOME && !isCarouselOpened
                    && System.currentTimeMillis() - appPreferences.lastTimeFilterPromoShown >= SHOW_FILTER_PROMO_RATE
        }

    // True only until the first fullscreen show stores a time.
    private val fullscreenFilterPromoCondition: Boolean
        get() {
            return isResumed && appPreferences.lastTimeFilterPromoShown == 0L
                    && currentTab == MainPager.Tab.HOME && !isCarouselOpened
        }

    // && binds tighter than ||: besides the resumed, new-visitors and carousel checks, either
    // promo never shown is enough, otherwise canShowVisitorPromo plus one of the two rates
    // elapsed. Example: tab promo 1 day ago, profile promo 4 days ago, canShowVisitorPromo true
    // gives true.
    private val commonVisitorPromoCondition: Boolean
        get() {
            val newVisitorsCount = visitorsInfo?.newCount ?: 0

            return (isResumed && newVisitorsCount > 0 && !isCarouselOpened
                    && (appPreferences.lastTimeVisitorTabPromoShown == 0L
                    || appPreferences.lastTimeVisitorProfilePromoShown == 0L
                    || canShowVisitorPromo
                    && (System.currentTimeMillis() - appPreferences.lastTimeVisitorTabPromoShown >= SHOW_VISITOR_PROMO_RATE
                    || System.currentTimeMillis() - appPreferences.lastTimeVisitorProfilePromoShown >= SHOW_VISITOR_PROMO_RATE)))
        }

    // Unlike the common check, this also needs useful cached visitors and a tab other than MORE,
    // and only the tab promo's own time counts.
    private val visitorTabPromoCondition: Boolean
        get() {
            val newVisitorsCount = visitorsInfo?.newCount ?: 0

            return isResumed && currentTab != MainPager.Tab.MORE && newVisitorsCount > 0 && isUseful(lastLoadedVisitors) && !isCarouselOpened
                    && ((canShowVisitorPromo && System.currentTimeMillis() - appPreferences.lastTimeVisitorTabPromoShown >= SHOW_VISITOR_PROMO_RATE)
                    || appPreferences.lastTimeVisitorTabPromoShown == 0L)
        }

    // Mirror of the tab condition for the MORE tab, using the profile promo's last-shown time.
    private val visitorProfilePromoCondition: Boolean
        get() {
            val newVisitorsCount = visitorsInfo?.newCount ?: 0

            return isResumed && currentTab == MainPager.Tab.MORE && newVisitorsCount > 0 && isUseful(lastLoadedVisitors) && !isCarouselOpened
                    && ((canShowVisitorPromo && System.currentTimeMillis() - appPreferences.lastTimeVisitorProfilePromoShown >= SHOW_VISITOR_PROMO_RATE)
                    || appPreferences.lastTimeVisitorProfilePromoShown == 0L)
        }

    // A null result keeps the previous profile.
    private fun getLocalProfile() {
        getLocalProfileUseCase.executeBy({
            if (it != null) {
                profile = it
            }
        })
    }

    // Visitors are useful if at least one of them is new and they were loaded recently
    private fun isUseful(visitors: LastLoadedVisitors?): Boolean {
        // Only the first new visitor decides: the result is whether fewer than 20 000 ms passed
        // since the load. Example: loaded 15 s ago gives true, 25 s ago false, which sends
        // tryToShowVisitorPromo back to loading.
        if (visitors != null) {
            val visitorList = visitors.visitors
            if (visitorList != null && !visitorList.isEmpty()) {
                for (visitor in visitorList) {
                    if (visitor.isNew) {
                        return System.currentTimeMillis() - visitors.loadTime < SHOW_USEFUL_VISITOR_RATE
                    }
                }
            }
        }

        return false
    }

    // Cleared on the first attach so the setup block runs once per presenter.
    private var firstStart = true
    // Filled on first start; onProfileUpdatedEvent mutates this same object.
    private lateinit var profile: Profile
    private var currentTab = MainPager.Tab.HOME
    private var visitorsInfo: VisitorsInfo? = null
    private var isCarouselOpened: Boolean = false
    private var loadVisitorsInProgress: Boolean = false
    private var lastLoadedVisitors: LastLoadedVisitors? = null
    private var chatCounter: Int = 0
    private var activityCounter: Int = 0
    private var requestBadgeCount = 0
    // True from first start until the first onPause; enables the time-based branches of the
    // visitor conditions.
    private var canShowVisitorPromo: Boolean = false
    private var isResumed: Boolean = false
    private var profileInvalid: Boolean = false
    // The pending 10 second filter promo timer, replaced on each schedule.
    private var filterPromoSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null
    private var takeoffStatus: TakeoffStatus? = null
    // Set from the first non-null paid-features emission and read by updateVisitorsBadge.
    private lateinit var paidFeatures: PaidFeatures

    // Limits the registration analytics to the first emission.
    private var paidFeaturesInitialized = false

    // loadTime is captured when the wrapper is built, right after a successful load.
    private class LastLoadedVisitors(val visitors: List<Visitor>) {
        val loadTime: Long = System.currentTimeMillis()
    }

    // The rates are millisecond spans compared with currentTimeMillis differences: 259 200 000 = 3
    // × 86 400 000, and 20 000 is the age limit in isUseful.
    companion object {
        // 3 days
        private const val SHOW_FILTER_PROMO_RATE = 259200000L
        // 3 days
        private const val SHOW_VISITOR_PROMO_RATE = 259200000L
        // 20 seconds
        private const val SHOW_USEFUL_VISITOR_RATE = 20000L
    }
}
