/*
 * Coordinates the feed tab screen. On the first view attach it loads the local profile, then wires
 * takeoff-status, paid-feature and event streams into fields that later attaches and view
 * callbacks read. Club badge count and wave visibility are cached here and redrawn on every
 * attach. The special and limited offer banners are driven from paid-feature updates. Navigation
 * reporting uses the tab the view reports plus a per-instance subscreen key.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubWaveUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetClubCounterUpdatedUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubWaveUpdatedEvent
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab
import rx.Subscription

class FeedTabPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
        private val getClubCounterUpdatedEventsUseCase: GetClubCounterUpdatedUseCase,
        private val getClubWaveUpdatedEventsUseCase: GetClubWaveUpdatedEventsUseCase,
        private val navigationManager: INavigationManager,
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val screenKey: String,

) : MvpPresenter<FeedTabContract.IFeedTabView>(), FeedTabContract.IFeedTabPresenter {

    /**
     * Created once per presenter instance, so every changeSubscreen and setCurrentSubscreenKey
     * call from this presenter uses the same key.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    /**
     * Makes the setup in onViewAttached run on the first attach only. Later attaches only
     * reinitialise the view.
     */
    private var isFirstStart = true
    /**
     * Once set, every later onViewAttached returns before touching the lateinit profile.
     */
    private var profileInvalid = false

    /**
     * These lateinit fields are filled by callbacks. Reading one before its callback has run
     * throws.
     */
    private lateinit var profile: Profile
    private lateinit var takeoffStatus: TakeoffStatus
    private lateinit var paidFeatures: PaidFeatures

    private var paidFeaturesSubscription: Subscription? = null
    private var payPopupSubscription: Subscription? = null

    /**
     * Cached so that a view attached after the event still receives the last count and wave state.
     */
    private var clubsBadgeCount = 0
    private var isClubWaveVisible = false

    private var isOnScreen = false
    private var isResumed = false
    private var currentTab: Tab = Tab.LIVE

    /**
     * Order matters: profile first, then takeoff, paid features, navigation and events. After that
     * come view setup steps that need profile and must repeat for every new view.
     */
    override fun onViewAttached() {
        if (isFirstStart) {
            isFirstStart = false
            getLocalProfileUseCase.executeBy {
                if (it == null) {
                    profileInvalid = true
                    return@executeBy
                } else {
                    this.profile = it
                }
            }
            // Reads the flag set by the profile callback above. If no profile was returned,
            // nothing is subscribed and the view is left uninitialised.
            if (profileInvalid) return
            getLocalTakeoffStatusUseCase.executeBy(this::onTakeoffStatusUpdated)
            subscribeToTakeoff()

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(this::onPaidFeaturesUpdated)

            sendNavigation()
            subscribeToEvents()
        }

        if (profileInvalid) return

        // A missing params object or flag counts as clubs not available.
        view?.initTabs(screenKey, profile.params?.clubsAvailable ?: false)

        changeInitialTabIfNeeded()
        updateClubBadge()
        updateClubWave()
    }

    private fun changeInitialTabIfNeeded() {
        // The stored tab is applied once and then cleared below, so a later attach stays on the
        // default LIVE tab unless the preference is set again.
        when (appPreferences.currentFeedTab) {
            Tab.LIVE -> {} // Do nothing since it is the default tab
            Tab.PERSONAL -> view?.switchToMyFeed()
            Tab.CLUBS -> view?.switchToClubs()
            null -> {}
        }
        appPreferences.currentFeedTab = null
    }

    /**
     * Each subscription opened on first attach is released here. The two nullable subscriptions
     * may never have been created.
     */
    override fun onDestroy() {
        unsubscribeFromEvents()
        paidFeaturesSubscription?.unsubscribe()
        payPopupSubscription?.unsubscribe()

        getTakeoffUpdatesUseCase.unsubscribe()
    }

    override fun onResume() {
        isResumed = true

        try {
            // The catch also covers the case where paidFeatures has not been set yet, because
            // onPaidFeaturesUpdated has not run. The discount is only refreshed for a payable
            // special offer with a discount.
            if (paidFeatures.specialOffer.status != PaidFeatureStatus.PAYMENT_REQUIRED || !paidFeatures.specialOffer.hasDiscount) return
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        view?.specialOfferDiscountChanged(appPreferences.getSpecialOfferDiscount(paidFeatures.specialOffer.discountPromoId))
    }

    override fun onPause() {
        isResumed = false
    }

    override fun onFilterClick() {
        view?.openFeedSettings()
    }

    override fun currentTabChanged(currentTab: Tab) {
        this.currentTab = currentTab
        sendNavigation()
    }

    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen

        // The key is only set when the view is both on screen and attached.
        if (this.isOnScreen && isAttached) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    override fun limitedOfferButtonClicked() {
        // The close button shows only for HTML popups and when the user is not in the
        // HTML_POS_ONBOARDING_ONLY group. For example, an HTML popup for a user in that group gets
        // no close button.
        view?.openLimitedOfferPayPopup(showCloseBtn = paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY))
    }

    override fun specialOfferButtonClicked() {
        view?.openSpecialOfferPayPopup(showCloseBtn = paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY))
    }

    private fun sendNavigation() {
        // CLUBS maps to null, so switching to the clubs tab reports no subscreen.
        val screenName = when (currentTab) {
            Tab.LIVE -> "feed"
            Tab.PERSONAL -> "feed_personal"
            Tab.CLUBS -> null
        }

        screenName?.let { navigationManager.changeSubscreen(screenKey, subscreenKey, it, isOnScreen) }
    }

    private fun subscribeToEvents() {
        getProfileUpdatedEventsUseCase.executeBy(this::onProfileUpdatedEvent)
        getClubCounterUpdatedEventsUseCase.executeBy(this::onClubCounterUpdatedEvent)
        getClubWaveUpdatedEventsUseCase.executeBy(this::onClubWaveUpdatedEvent)
    }

    private fun unsubscribeFromEvents() {
        getProfileUpdatedEventsUseCase.unsubscribe()
        getClubCounterUpdatedEventsUseCase.unsubscribe()
        getClubWaveUpdatedEventsUseCase.unsubscribe()
    }

    internal fun onProfileUpdatedEvent(json: JsonObject) {
        profile.populateFromJson(json, gson)
    }

    internal fun onClubCounterUpdatedEvent(event: CounterUpdatedEvent) {
        clubsBadgeCount = event.counter
        updateClubBadge()
    }

    internal fun onClubWaveUpdatedEvent(event: ClubWaveUpdatedEvent) {
        // Repeated events with the same value are ignored, which avoids redundant view updates.
        if (isClubWaveVisible == event.showWave) return

        isClubWaveVisible = event.showWave
        updateClubWave()
    }

    private fun updateClubWave() {
        view?.showOrHideClubWave(isClubWaveVisible)
    }

    private fun updateClubBadge() {
        view?.updateClubBadge(clubsBadgeCount)
    }

    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures

        if (paidFeatures.specialOffer.status == PaidFeatureStatus.PAYMENT_REQUIRED && paidFeatures.specialOffer.hasDiscount) {
            // The expiration is the start time in millis plus the duration in seconds times 1000.
            // For example, a start of 1,000,000 ms and a duration of 3600 give 4,600,000 ms. With
            // no start time, no expiration is passed.
            view?.specialOfferChanged(isShown = true, expirationTime = paidFeatures.specialOffer.discountStartTime?.toMillis(false)?.let {
                WDateTime.now().apply { set(it + paidFeatures.specialOffer.discountDuration!! * 1000) }
            })
            view?.specialOfferDiscountChanged(appPreferences.getSpecialOfferDiscount(paidFeatures.specialOffer.discountPromoId))
            // Only one banner is active at a time. While the special offer shows, the limited
            // offer timer is cleared.
            view?.limitedOfferExpirationChanged(null)
        } else {
            view?.specialOfferChanged(isShown = false, expirationTime = null)

            // The limited offer expiration is passed only while that offer still requires payment;
            // otherwise null hides it.
            view?.limitedOfferExpirationChanged(expirationTime = if (paidFeatures.limitedOffer.status == PaidFeatureStatus.PAYMENT_REQUIRED) paidFeatures.limitedOffer.limitedOfferExpiration else null)
        }
    }

    /**
     * The error handler calls this method again, so the takeoff stream is reopened after every
     * failure with no retry limit.
     */
    private fun subscribeToTakeoff() {
        // Resubscribe on error
        getTakeoffUpdatesUseCase.executeBy(this::onTakeoffStatusUpdated, { subscribeToTakeoff() })
    }

    internal fun onTakeoffStatusUpdated(takeoffStatus: TakeoffStatus?) {
        // Stores the status read by the pay popup click handlers. A null status throws here.
        this.takeoffStatus = takeoffStatus!!
    }
}
