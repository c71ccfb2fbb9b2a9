/*
 * Drives a feed-filter settings screen. On first bind it requests the profile, copies its
 * languages and feed filter into fields, requests the takeoff status, subscribes to paid-feature
 * updates and opens a logging session under sessionId, which onDestroy closes. Each bind then
 * pushes the current filter state to the view and refreshes the feature hint and the restore
 * banner. Gender and rating edits go to feedFilter only while the extended filter does not require
 * payment; otherwise the hint is marked shown and the subscription popup opens. The lateinit
 * fields profile, paidFeatures and takeoffStatus are read without checks and throw if they are
 * still unassigned.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.FeedFilter
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import kotterknife.bindView

class FeedSettingsPresenter(
    val analytics: AnalyticsSender,
    val profileRepository: AuthRepository,
    val eventLogger: FilterListController,
    val paidFeaturesRepository: BillingRepository,
    val profileSource: ProfileManager,
    val preferences: AppPreferences,
    val featureSource: String
) : BasePresenter<Any>() {

    /**
     * A random 12-character id, passed to onSessionStart and later to onSessionEnd so the two
     * calls refer to the same session.
     */
    val sessionId: String = StringUtils.randomString(12)
    lateinit var profile: Profile
    lateinit var allLanguages: List<UserLanguage>
    lateinit var checkedLanguages: ArrayList<String>
    lateinit var feedFilter: FeedFilter
    lateinit var paidFeatures: PaidFeatures
    lateinit var takeoffStatus: TakeoffStatus

    /**
     * Limits the loading, the subscription and the session start to the first bind of this
     * presenter.
     */
    var isFirstLoad: Boolean = true
    /**
     * updateRestorePromo runs on every bind, so this flag keeps the pre-popup analytics event to
     * once per presenter.
     */
    var restorePromoShown: Boolean = false
    override fun bindView() {
        if (isFirstLoad) {
            isFirstLoad = false

            profileSource.profileStore.getProfile()
                .subscribeWithCallbacks(FeedSettingsCallback(this, 3), null, null, false, false, true)

            // The lateinit profile is read right after the subscription, so it must already be
            // assigned at this point.
            allLanguages = profile.languages
            // Holds only the codes of enabled languages, in a new mutable list separate from the
            // profile's list.
            checkedLanguages = ArrayList(allLanguages.filter { it.isEnabled }.map { it.code })

            // Later gender and rating edits are made on this copied object; the profile's own
            // feedFilter reference is not reassigned here.
            feedFilter = profile.settings.feedFilter.copy()

            profileRepository.takeoffStatus()
                .subscribeWithCallbacks(FeedSettingsCallback(this, 0), null, null, false, false, true)

            subscriptions.add(paidFeaturesRepository.paidFeaturesObs.subscribe(::onPaidFeaturesUpdated))

            eventLogger.onSessionStart(sessionId, sessionId, "feed_filter")
        }

        val view = view as? FeedSettingsActivity
        // The extended filter is hidden only when DISABLED. With PAYMENT_REQUIRED it stays
        // visible, so tapping it reaches the popup branch in the setters.
        view?.extendedFilterContainer?.visibility =
            if (paidFeatures.extendedFeedFilter.status != PaidFeatureStatus.DISABLED) View.VISIBLE else View.GONE
        view?.populateLanguages(allLanguages, checkedLanguages)
        view?.updateGenderViews(feedFilter.gender)
        view?.updateCountriesView(feedFilter.countries)
        view?.updateRatingViews(feedFilter.rating)

        updateFilterHint()
        updateRestorePromo()
    }

    override fun onDestroy() {
        eventLogger.onSessionEnd(sessionId)
        super.onDestroy()
    }

    /**
     * Only stores the new value; the view reflects it on the next bindView or setter call.
     */
    fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    fun setGenderFilter(gender: FeedFilterGender) {
        // Marks the hint for featureSource as shown and opens the popup instead of changing the
        // filter.
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            preferences.setFeatureHintShown(featureSource)
            (view as? FeedSettingsActivity)?.openExtendedFilterPopup(
                needsSubscription(), SubscriptionAction.SUBSCRIBE, FilterType.FILTER_GENDER
            )
        } else {
            feedFilter.gender = gender
            (view as? FeedSettingsActivity)?.updateGenderViews(gender)
        }
    }

    fun needsSubscription(): Boolean {
        // True when a template exists and the user is not in the HTML_POS_ONBOARDING_ONLY test
        // group.
        return paidFeatures.hasTemplate() &&
                !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
    }

    fun toggleRatingFilter(ratingType: FeedFilterRating) {
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            preferences.setFeatureHintShown(featureSource)
            (view as? FeedSettingsActivity)?.openExtendedFilterPopup(
                needsSubscription(), SubscriptionAction.SUBSCRIBE, FilterType.FILTER_RATING
            )
        } else {
            // Tapping a selected rating deselects it. THREE and FOUR exclude each other, so with
            // {FOUR} selected, tapping THREE leaves {THREE}.
            if (feedFilter.rating.contains(ratingType)) {
                feedFilter.rating.remove(ratingType)
            } else {
                if (ratingType === FeedFilterRating.THREE) feedFilter.rating.remove(FeedFilterRating.FOUR)
                if (ratingType === FeedFilterRating.FOUR) feedFilter.rating.remove(FeedFilterRating.THREE)
                feedFilter.rating.add(ratingType)
            }

            (view as? FeedSettingsActivity)?.updateRatingViews(feedFilter.rating)
        }
    }

    fun updateFilterHint() {
        val view = view as? FeedSettingsActivity ?: return

        // With no active subscription the result is false. Otherwise the hint shows only if the
        // subscription is not cancelled and the FILTER hint has not been shown.
        val showFeatureHint = paidFeatures.activeSub
                ?.let { !it.isCancelled && !preferences.isFeatureHintShown(FeatureName.FILTER) }
                ?: false

        view.featureHintView.visibility = if (showFeatureHint) View.VISIBLE else View.GONE
    }

    fun updateRestorePromo() {
        // Uses a copy of the active subscription only when it is cancelled and either has under a
        // week left or the FILTER restore banner is still open. For example, 3 days left gives
        // 259200 seconds, under 604800, so the banner shows even if it was closed; an expired
        // subscription gives a negative value and also qualifies.
        val banner = paidFeatures.activeSub?.copy()
            ?.takeIf { sub ->
                val remainingTime = ((sub.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()
                // 604800 seconds is one week
                sub.isCancelled && (remainingTime < 604800 ||
                        !preferences.isRestoreBannerClosed(FeatureName.FILTER))
            }

        if (banner != null && !restorePromoShown) {
            val analyticsParams = mapOf(
                "promo_channel" to "client",
                "promo_scenario" to if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
            )

            // The event carries scenario plus the two promo keys; promo_scenario is restore_trial
            // for a trial subscription and restore otherwise.
            val eventParams = mutableMapOf<String, Any>("scenario" to "filter_restore")
                .apply { putAll(analyticsParams) }

            // Errors from this send are not passed on to the screen.
            analytics.sendAnalytics(
                "product_payment",
                "payment_action",
                "open_pre_popup",
                eventParams
            ).subscribeQuietly()

            restorePromoShown = true
        }

        (view as? FeedSettingsActivity)?.let {
            // A null banner hides the restore banner view, so a subscription that stops qualifying
            // also hides it on the next bind.
            if (banner == null) {
                it.restoreBanner.visibility = View.GONE
            } else {
                it.restoreBanner.visibility = View.VISIBLE
                it.restoreBanner.bind(FeatureName.FILTER, banner)
            }
        }
    }

    companion object {
        /**
         * True if any language in the list has exactly this code.
         */
        fun containsLanguage(code: String, languages: List<UserLanguage>): Boolean =
            languages.any { it.code == code }
    }
}
