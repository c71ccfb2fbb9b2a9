package unnamed

import rx.Subscription
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.app.Activity
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.presentation.ui.adapter.visitors.VisitorsAdapter
import rx.Observable

class VisitorsPresenter(
    private val visitorsRepository: AppStateHolder,
    private val eventBus: AuthorEventSource,
    private val sessionProvider: AuthRepository,
    private val analytics: AnalyticsSender,
    val featurePreferences: AppPreferences,
    val requestManager: FilterListController,
    private val paidFeaturesProvider: BillingRepository,
    private val takeoffProvider: AnalyticsTracker,
    val screenTag: String
) :
    BaseLoadableState<Any>(),
    ListScreen {
    /**
     * Checked only on the first attach; when false, the screen goes to SplashActivity instead of
     * subscribing and loading. The load error handler clears it when the service reports
     * REASON_NO_TEMPLATE_SELECTED.
     */
    var canShowVisitors = true
    /**
     * Assigned by the paid-features subscription. Reading it earlier throws
     * UninitializedPropertyAccessException, so the banner and promo updates skip until it is set.
     */
    lateinit var paidFeatures: PaidFeatures
    /**
     * Set by the takeoffStatus callback, which may arrive after paidFeatures.
     * openSubscriptionScreen reads it without checking, so it must not be called before this is
     * assigned.
     */
    lateinit var takeoffStatus: TakeoffStatus
    private var visitorsRequest: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null
    var counterSubscription: Subscription? = null
    private var refreshTimerSubscription: Subscription? = null
    /**
     * Random 12-character key that onDestroy passes to requestManager.removeSection.
     */
    val requestId = StringUtils.randomString(12)
    val visitors = mutableListOf<Visitor>()

    /**
     * Guards loadVisitors so that only one page request runs at a time. Calls made while it is
     * true return at once and are not queued.
     */
    var isLoading = false
    /**
     * True once a page comes back with no visitors. It is reset by the next non-empty page.
     */
    var endReached = false
    /**
     * Set when a load fails while the list is empty. A later attach then calls resetViews instead
     * of toggling the loading indicator.
     */
    private var isEmptyVisible = false
    private var isFirstLoad = true

    /**
     * Keeps the "open_pre_popup" analytics event to at most one send per presenter.
     */
    private var promoShown = false

    /**
     * The current list is pushed to the view on every attach. The one-time fetches, subscriptions
     * and first load run only on the first attach.
     */
    override fun onViewAttached() {
        (view as? VisitorsActivity)?.setItems(visitors, endReached)
        if (isFirstLoad) {
            isFirstLoad = false
            (view as? VisitorsActivity)?.setLoadingVisible(false)
            // fetch the take-off status
            sessionProvider.takeoffStatus()
                .execute(
                    callback = {
                        takeoffStatus = it
                        updateBannerVisibility()
                        updatePromoItem()
                    },
                    showProgress = true
                )

            // This check comes after the takeoffStatus request has already started. It skips the
            // paid-features, timer and event subscriptions and the initial load.
            if (!canShowVisitors) {
                (view as? VisitorsActivity?)?.let { SplashActivity.start(it) }
                (view as? Activity)?.finish()
                return
            }

            // subscribe to paid features updates
            paidFeaturesSubscription = paidFeaturesProvider.paidFeaturesObservable
                .subscribe(::onNewPaidFeatures)

            // With take(1), the interval emits once, one second after subscribing, then completes.
            // This gives a single updateTimestamps call on the main thread.
            refreshTimerSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .subscribeOn(EmojiUtils.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (view as? VisitorsActivity?)?.updateTimestamps() }

            // subscribe to AuthorUpdatedEvent and visitor counter updates
            subscriptions.addAll(
                eventBus.events().execute(::onAuthorUpdatedEvent),
                visitorsRepository.visitorCounterState.execute(::onGetVisitorCounterUpdatedEvent)
            )

            loadVisitors(false)

        } else if (isLoading && visitors.isEmpty()) {
            (view as? VisitorsActivity?)?.setLoadingVisible(false)
        } else if (isEmptyVisible) {
            (view as? VisitorsActivity?)?.resetViews()
        } else {
            (view as? VisitorsActivity?)?.setLoadingVisible(true)
        }
        
        // Runs on every attach. Both methods return immediately until the paid-features
        // subscription has assigned paidFeatures.
        updateBannerVisibility()
        updatePromoItem()
    }

    /**
     * Ends the subscriptions held in fields and removes the request section before the base
     * teardown.
     */
    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        counterSubscription?.unsubscribe()
        refreshTimerSubscription?.unsubscribe()
        requestManager.removeSection(requestId)
        super.onDestroy()
    }

    /**
     * Fetches the next older page, keyed on the last visitor's id.
     */
    override fun showLoading() {
        loadVisitors(true)
    }

    /**
     * Refetches the newest page and replaces the whole list.
     */
    override fun hideLoading() {
        loadVisitors(false)
    }

    /**
     * Throws ClassCastException for a non-Visitor item. A visitor without a user opens nothing.
     */
    override fun showItems(item: Any) {
        val user = (item as Visitor).user ?: return
        (view as? VisitorsActivity?)?.also {
            UserProfileActivity.start(it, user)
        }
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
        updateBannerVisibility()
        updatePromoItem()
    }

    /**
     * Redraws the existing list without refetching, so changed author data is shown.
     */
    private fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        (view as? VisitorsActivity)?.setItems(visitors, endReached)
    }

    /**
     * Each counter update reloads the newest page. It is dropped if a load is already running.
     */
    private fun onGetVisitorCounterUpdatedEvent(visitorsInfo: VisitorsInfo) {
        loadVisitors(false)
    }

    /**
     * Example: with 20 visitors shown, loadVisitors(true) asks for 20 entries older than the 20th
     * visitor's id and appends them. An empty reply sets endReached. loadVisitors(false) clears
     * the list and replaces it with the newest 20.
     */
    fun loadVisitors(older: Boolean) {
        if (isLoading) return
        isLoading = true
        isEmptyVisible = false

        // Older pages are requested from the last (oldest) visitor's id; a null id with force = true
        // refetches the newest page.
        val untilId = if (older) {
            visitors.lastOrNull()?.id
        } else {
            (view as? VisitorsActivity)?.setLoadingVisible(false)
            null
        }
        visitorsRepository.getVisitors(untilId = untilId, limit = 20, order = Direction.DESC, force = true)
            .execute(
                callback = { loaded ->
                    isLoading = false
                    if (!older) visitors.clear()
                    visitors.addAll(loaded)
                    endReached = loaded.isEmpty()
                    (view as? VisitorsActivity)?.setItems(visitors, endReached)
                },
                onUncaughtError = {
                    isLoading = false

                    if (visitors.isEmpty()) {
                        // Only an empty list leads to the empty state or the splash redirect. With
                        // items already shown, the error appears over the existing list.
                        isEmptyVisible = true
                        if (it is ServiceError && it.reason == ServiceError.REASON_NO_TEMPLATE_SELECTED) {
                            canShowVisitors = false
                            (view as? VisitorsActivity?)?.let { SplashActivity.start(it) }
                            (view as? Activity)?.finish()
                        }
                    } else {
                        (view as? VisitorsActivity)?.apply {
                            showError(it)
                            updateView()
                        }
                    }
                }
            )
            .also { visitorsRequest = it }
    }

    /**
     * Throws UninitializedPropertyAccessException if paidFeatures or takeoffStatus has not arrived
     * yet.
     */
    fun openSubscriptionScreen(action: SubscriptionAction?) {
        (view as? VisitorsActivity?)?.openSubscriptionPopup(
            paidFeatures.hasTemplate() && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY), action)
    }
    
    /**
     * The counter banner occupies adapter position 0. It shows for a non-cancelled active
     * subscription while the visitors feature hint has not been shown.
     */
    fun updateBannerVisibility() {
        if (!::paidFeatures.isInitialized) return
        val view = view as? VisitorsActivity ?: return
        val adapter = view.adapter as VisitorsAdapter

        val activeSub = paidFeatures.activeSub
        val showCounterBanner = activeSub != null && !activeSub.isCancelled
                && !featurePreferences.isFeatureHintShown(FeatureName.VISITORS)

        val oldShowCounterBanner = adapter.showCounterBanner
        adapter.showCounterBanner = showCounterBanner
        // The adapter is notified only on a change. Example: old false and new true gives
        // notifyItemInserted(0); old true and new false gives notifyItemRemoved(0).
        if (showCounterBanner != oldShowCounterBanner) {
            if (oldShowCounterBanner) {
                adapter.notifyItemRemoved(0)
            } else {
                adapter.notifyItemInserted(0)
            }
        }
    }

    fun updatePromoItem() {
        if (!::paidFeatures.isInitialized) return
        // a cancelled subscription is offered for restore unless it has a week or more left and the banner was closed
        val activeSub = paidFeatures.activeSub?.copy()?.takeIf {
            // Milliseconds until expiry, converted to whole seconds. Example: three days left
            // gives 259200, which is under 604800 (one week), so the closed-banner preference is
            // ignored.
            val leftSeconds = ((it.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()
            // A subscription that is not cancelled yields null, so no promo is shown. A cancelled
            // one with ten days left is offered only while the restore banner is not closed.
            it.isCancelled && (leftSeconds < 7 * 24 * 60 * 60 || !featurePreferences.isRestoreBannerClosed(FeatureName.VISITORS))
        }

        // The event's scenario is "restore_trial" for a trial subscription and "restore"
        // otherwise. It is sent silently, before the view check, so it goes out even when no view
        // is attached.
        if (activeSub != null && !promoShown) {
            //analytics
            val paymentAnalytics = mapOf(
                "promo_channel" to "client",
                "promo_scenario" to if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
            )
            val params = linkedMapOf("scenario" to "visitors")
            params.putAll(paymentAnalytics)
            val request = analytics.sendAnalytics("product_payment", "payment_action", "open_pre_popup", params)
            RequestExecutor.execute(request, silent = true)
            promoShown = true
        }

        val view = view as? VisitorsActivity ?: return
        val adapter = view.adapter as VisitorsAdapter

        with(adapter) {
            val oldActiveSub = adapter.subscription
            adapter.subscription = activeSub

            // Compares the copy stored last time with the new one. An unchanged value leaves the
            // adapter untouched.
            if (oldActiveSub != activeSub) {
                // The same position is used for insert, remove and change notifications.
                val optionPosition = positionOf(adapter.items()) - 1
                // A switch between null and non-null inserts or removes the promo row. Two
                // different non-null values refresh the row in place.
                if (oldActiveSub == null && activeSub != null ||
                    oldActiveSub != null && activeSub == null
                ) {
                    if (oldActiveSub != null) {
                        notifyItemRemoved(optionPosition)
                    } else {
                        notifyItemInserted(optionPosition)
                    }
                } else {
                    notifyItemChanged(optionPosition)
                }
            }
        }
    }
}
