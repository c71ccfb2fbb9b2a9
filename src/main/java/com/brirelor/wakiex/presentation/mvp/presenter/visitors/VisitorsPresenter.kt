/*
 * Drives a visitors list screen: it pages visitors in from GetVisitorsUseCase, tracks whether the
 * paid visitors feature is enabled and shows subscription popups, hints and a restore banner.
 * State lives in the presenter across view re-attachments. The first attach starts every
 * subscription and the first page load, and later attaches only redraw from that state.
 * Paid-feature updates from paidFeaturesManager drive scrolling, list reloads, the hint and the
 * banner. Most reads of paidFeatures and takeoffStatus expect those lateinit fields to have been
 * set by their observers first.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.visitors

import android.util.Base64

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VisitorsPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getVisitorsUseCase: GetVisitorsUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val gson: Gson,
        private val promoJson: String?
) : MvpPresenter<IVisitorsView>(), IVisitorsPresenter {

    companion object {
        private const val PAGE_SIZE = 20

        private const val START_SUBSCRIPTION_DELAY = 1000L // in milliseconds
        private const val NAVIGATION_DELAY = 1000L // in milliseconds
    }

    /**
     * Per-instance key used both to register this screen with navigationManager and to remove it
     * in onDestroy.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    private lateinit var takeoffStatus: TakeoffStatus
    private lateinit var paidFeatures: PaidFeatures
    /**
     * Null until the first paid-features value arrives, so that first value is recorded without
     * forcing a reload.
     */
    private var visitorsEnabled: Boolean? = null
    private var visitorsInfo: VisitorsInfo? = null

    /**
     * Keeps the banner's open analytics event to one send per presenter, even though the banner is
     * recomputed on every attach and update.
     */
    private var restoreBannerShown: Boolean = false

    private var firstStart: Boolean = true
    private var listLoadError: Boolean = false
    private var hasMore: Boolean = false
    private var loadingInProgress: Boolean = false
    private val visitors = ArrayList<Visitor>()

    private var paidFeaturesSubscription: Subscription? = null
    private var payPopupSubscription: Subscription? = null
    private var navigationObservable: Subscription? = null

    override fun onViewAttached() {
        // Rebinds the view on every attach, so a re-created view shows pages that were already
        // loaded.
        view?.setItems(visitors, hasMore)
        if (firstStart) {
            firstStart = false
            view?.showItemsLoader()

            // takeoffStatus is assigned asynchronously and is read later by the popup methods when
            // they pick the HTML popup.
            getLocalTakeoffStatusUseCase.executeBy { takeoffStatus = it }

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe(this::onNewPaidFeatures)

            getVisitorCounterUpdatedEventsUseCase.executeBy(this::onGetVisitorCounterUpdatedEvent)

            // Emits once, 1000 ms after the first attach, on the computation scheduler, then
            // registers the screen with the navigation manager on the main thread.
            navigationObservable = Observable.interval(
                    NAVIGATION_DELAY,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
            )
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { navigationManager.addScreen(screenKey, screenKey, "visitors") }

            getAuthorUpdatedEventsUseCase.executeBy(this::onAuthorUpdatedEvent)

            loadVisitors(false)
        } else {
            showActualView()
        }

        // Reads paidFeatures; until observePaidFeatures has delivered a value both skip, and
        // onNewPaidFeatures runs them once it arrives.
        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    /**
     * Releases every subscription started in onViewAttached and unregisters the screen key.
     */
    override fun onDestroy() {
        getVisitorsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
        payPopupSubscription?.unsubscribe()
        getVisitorCounterUpdatedEventsUseCase.unsubscribe()
        navigationObservable?.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun itemClicked(entity: Visitor) {
        entity.user?.let { view?.openUserScreen(it) }
    }

    override fun retryLoadClicked() {
        loadVisitors(false)
    }

    override fun loadMore() {
        loadVisitors(true)
    }

    override fun visitorsPayPopupClosed(subscribed: Boolean) {
        // Leaving the popup without an enabled visitors feature closes the screen, whatever the
        // subscribed flag says.
        if (paidFeatures.visitors.status != PaidFeatureStatus.ENABLED)
            view?.finish()
    }

    override fun featureHintCloseClicked() {
        appPreferences.setFeatureHintShown(FeatureName.VISITORS)
        showOrHideFeatureHint()
    }

    override fun restoreSubClicked() {
        // Trial subscriptions get the "restore_trial" scenario and others get "restore". The JSON
        // is Base64-encoded and stored as deep-link analytics params before the RESUBSCRIBE popup
        // opens.
        val trialString = if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
        val tempString = "{\"promo_channel\": \"client\", \"promo_scenario\": " + "\"" + trialString + "\"}"
        val base64Bytes = Base64.encode(tempString.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        appPreferences.setDeepLinkAnalyticsParams(base64Bytes.toString(Charsets.UTF_8))
        openRestorePopup(SubscriptionAction.RESUBSCRIBE)
    }

    override fun restoreBannerCloseClicked() {
        appPreferences.setRestoreBannerClosed(FeatureName.VISITORS)
        showOrHideRestoreSubBanner()
    }

    override fun changePlanClicked() {
        // Same flow as restoreSubClicked but with a fixed "restore" scenario and the CHANGE_PLAN
        // action.
        val json = "{\"promo_channel\": \"client\", \"promo_scenario\": \"restore\"}"
        val base64Bytes = Base64.encode(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        appPreferences.setDeepLinkAnalyticsParams(base64Bytes.toString(Charsets.UTF_8))
        openRestorePopup(SubscriptionAction.CHANGE_PLAN)
    }

    private fun openSubscriptionPayPopupDelayed() {
        // Unsubscribing first leaves at most one delayed popup pending.
        payPopupSubscription?.unsubscribe()
        payPopupSubscription = Observable.interval(
                START_SUBSCRIPTION_DELAY,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
        )
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // promoJson may be null and is stored as given.
                    appPreferences.setDeepLinkAnalyticsParams(promoJson)
                    view?.apply {
                        // The HTML popup is used only when paid features allow it and the user is
                        // not in the HTML_POS_ONBOARDING_ONLY test group.
                        val showHtml = paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                        openVisitorsPayPopup(showHtml, SubscriptionAction.SUBSCRIBE)
                    }
                }
    }

    private fun resetVisitorList() {
        // Cancels any in-flight page first, so its result cannot be appended to the cleared list.
        getVisitorsUseCase.unsubscribe()

        visitors.clear()

        // Clearing the flag lets the following loadVisitors(false) pass its in-progress guard.
        loadingInProgress = false
        listLoadError = false
        hasMore = false

        view?.itemSetChanged(hasMore)
    }

    private fun loadVisitors(isMore: Boolean) {
        // Ignores requests while a page is loading, so repeated loadMore or retry calls cannot
        // fetch the same page twice.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        var lastVisitorId: String? = null
        if (isMore) {
            // Pages by cursor: the id of the last loaded visitor. It is null for a first load, or
            // when the list is empty.
            lastVisitorId = visitors.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
        }

        // The three arguments are the cursor, the page size of 20 and the literal true.
        getVisitorsUseCase.init(lastVisitorId, PAGE_SIZE, true)
        getVisitorsUseCase.executeBy(
                onNext = {
                    loadingInProgress = false
                    val previousCount = visitors.size
                    visitors.addAll(it.list)
                    hasMore = it.list.size == PAGE_SIZE
                    view?.itemRangeInserted(previousCount, it.list.size, hasMore)
                    view?.showList()
                    if (visitorsEnabled == false) {
                        // Runs after every successful page while visitors are disabled, so each
                        // page schedules the popup, replacing one still pending.
                        openSubscriptionPayPopupDelayed()
                    }
                    if (appPreferences.getLastTimeVisitorTabPromoShown() != 0L ||
                            (appPreferences.getLastTimeVisitorTabPromoShown() == 0L && it.list.isNotEmpty())) {
                        // Stamps the current time unless the stored value is still 0 and this page
                        // is empty. A first stamp therefore needs at least one visitor, and later
                        // pages always refresh it.
                        appPreferences.setLastTimeVisitorTabPromoShown(System.currentTimeMillis())
                    }
                    if (appPreferences.getLastTimeVisitorProfilePromoShown() != 0L ||
                            (appPreferences.getLastTimeVisitorProfilePromoShown() == 0L && it.list.isNotEmpty())) {
                        // The same rule applied to the profile promo timestamp.
                        appPreferences.setLastTimeVisitorProfilePromoShown(System.currentTimeMillis())
                    }
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = !isMore
                    view?.showItemsLoadError()
                }
        )
    }

    /**
     * Restores the view state on re-attach. The loader shows only while the first page is loading.
     * The error state shows only when a first-page load failed, because onError leaves
     * listLoadError false for failed loadMore calls.
     */
    private fun showActualView() {
        if (loadingInProgress && visitors.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are dropped, so the previous paidFeatures stays in effect.
        if (paidFeatures == null) return

        this.paidFeatures = paidFeatures

        view?.setScrollEnabled(paidFeatures.visitors.status == PaidFeatureStatus.ENABLED)
        val newVisitorsEnabled = paidFeatures.visitors.status == PaidFeatureStatus.ENABLED
        // Only a real change after the first value reloads. For example, DISABLED to ENABLED
        // clears the list and fetches page one again, because the list content depends on the
        // feature state.
        if (visitorsEnabled != null && visitorsEnabled != newVisitorsEnabled) {
            resetVisitorList()
            loadVisitors(false)
        }
        visitorsEnabled = newVisitorsEnabled

        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    private fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Matches visitors by the event's "id" field and updates each matching user in place from
        // the JSON. The view is notified at that index.
        event.jsonObject["id"]?.asString?.let { userId ->
            visitors.forEachIndexed { index, visitor ->
                if (visitor.user?.id == userId) {
                    visitor.user?.populateFromJson(event.jsonObject, gson)
                    view?.itemChanged(index)
                }
            }
        }
    }

    private fun onGetVisitorCounterUpdatedEvent(visitorsInfo: VisitorsInfo?) {
        // save visitor counter info
        this.visitorsInfo = visitorsInfo
        notifyVisitorCountChanged()
    }

    private fun notifyVisitorCountChanged() {
        // A null counter is shown as 0.
        view?.showVisitorsInfo(visitorsInfo?.totalCount ?: 0)
    }

    private fun openRestorePopup(action: SubscriptionAction) {
        view?.apply {
            val showHtml = paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
            openVisitorsPayPopup(showHtml, action)
        }
    }

    private fun showOrHideFeatureHint() {
        if (!this::paidFeatures.isInitialized) return
        view?.apply {
            // Counts as subscribed only when an active subscription exists and is not cancelled.
            // The hint shows until the user closes it, which is persisted in appPreferences.
            val isSubscribed = paidFeatures.activeSub?.let { !it.isCancelled } ?: false
            val isHintRead = appPreferences.isFeatureHintShown(FeatureName.VISITORS)
            showFeatureHint(isSubscribed && !isHintRead)
        }
    }

    private fun showOrHideRestoreSubBanner() {
        if (!this::paidFeatures.isInitialized) return
        // banner only for a cancelled sub: always in its last week, otherwise until closed
        val restoreBanner = paidFeatures.activeSub?.copy()?.let {
            // Seconds left until expiry. For example, a subscription expiring in 3 days gives
            // 259200, which is below 604800 (7 days), so the banner shows even if it was closed.
            val endsIn = ((it.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()
            if (it.isCancelled && (endsIn < (7 * 24 * 60 * 60) || !appPreferences.isRestoreBannerClosed(FeatureName.VISITORS))) {
                it
            } else {
                null
            }
        }
        if (restoreBanner != null && !restoreBannerShown) {
            sendRestoreSubAnalytics(
                    "open_pre_popup",
                    mapOf(
                            "promo_channel" to "client",
                            "promo_scenario" to if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
                    )
            )
            restoreBannerShown = true
        }
        // Always pushed to the view, with null hiding the banner.
        view?.showRestoreSubBanner(restoreBanner)
    }

    private fun sendRestoreSubAnalytics(
            paymentAction: String,
            map: Map<String, String>?
    ) {
        // Every event carries scenario "visitors". Entries from map are added afterwards, so they
        // override that key if they repeat it.
        val params = mutableMapOf(
                "scenario" to "visitors"
        )
        if (map != null) {
            params.putAll(map)
        }

        sendAnalyticsUseCase.init("product_payment", "payment_action", paymentAction, params)
        sendAnalyticsUseCase.executeSilently()
    }

}
