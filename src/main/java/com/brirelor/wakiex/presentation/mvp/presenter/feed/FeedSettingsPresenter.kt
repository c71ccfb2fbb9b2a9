/*
 * Presents and edits the user's feed settings, namely the languages and the gender, country and
 * rating filters, and saves them into the profile. On the first attach it reads the local profile
 * into working copies (allLanguages, checkedLanguages, feedFilter), records the takeoff status,
 * subscribes to paid-feature updates and registers the screen with navigationManager; every attach
 * then pushes the current state to the view. Clicks change only the working copies, or open the
 * subscription popup when the extended filter needs payment. onDoneClicked writes the copies back
 * through saveProfileUseCase, and onDestroy releases the subscription and the screen registration.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import android.util.Base64
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.FeedFilter
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FilterType
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

class FeedSettingsPresenter (
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val appPreferences: AppPreferences,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val navigationManager: INavigationManager,
        private val promoJson: String?
) : MvpPresenter<FeedSettingsContract.IFeedSettingsView>(), FeedSettingsContract.IFeedSettingsPresenter {

    /**
     * Profile as last read locally; its settings are the base that the edited feed filter is
     * copied onto when saving.
     */
    private lateinit var profile: Profile
    /**
     * Makes loading, subscribing and screen registration run only on the first onViewAttached, so
     * reattaching the view keeps unsaved edits.
     */
    private var firstStart = true
    private lateinit var allLanguages: List<UserLanguage>
    /**
     * Codes of the languages the user has ticked; it can differ from the isEnabled flags in
     * allLanguages until onDoneClicked applies it.
     */
    private lateinit var checkedLanguages: MutableList<String>

    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null
    private lateinit var feedFilter: FeedFilter
    private lateinit var takeoffStatus: TakeoffStatus

    /**
     * Generated once per presenter, so the addScreen call in onViewAttached and the removeScreen
     * call in onDestroy refer to the same entry.
     */
    private val screenKey = StringGenerator(12).nextString()

    /**
     * Makes the open_pre_popup analytics event go out at most once per presenter, however often
     * the banner is refreshed.
     */
    private var restoreBannerShown = false

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            // Order matters: both init calls read profile, so profile must be assigned by the time
            // loadProfile returns.
            loadProfile()
            initLanguagesFromProfile()
            initFeedFilterFromProfile()

            getLocalTakeoffStatusUseCase.executeBy(
                onNext = { takeoffStatus = it }
            )

            // paidFeatures is read a few lines below, so this subscription must have delivered a
            // non-null value by then for the lateinit field to be set.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { onPaidFeaturesUpdated(it) }

            navigationManager.addScreen(screenKey, screenKey, "feed_filter")
        }

        // The extended filter section stays visible for PAYMENT_REQUIRED as well as ENABLED, so
        // locked filters can still be tapped to reach the paywall.
        view?.showExtendedFeedFilter(paidFeatures.extendedFeedFilter.status != PaidFeatureStatus.DISABLED)
        view?.setLanguagesSettings(allLanguages, checkedLanguages)
        view?.setGenderSettings(feedFilter.gender)
        view?.setCountriesSetting(feedFilter.countries)
        view?.setRatingSetting(feedFilter.rating)
        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    override fun onDestroy() {
        // Stops paid-feature updates from reaching this presenter and its view after it is
        // destroyed.
        paidFeaturesSubscription?.unsubscribe()
        paidFeaturesSubscription = null
        navigationManager.removeScreen(screenKey)
    }

    override fun languageCheckedStateChanged(language: Language, isChecked: Boolean) {
        if (isChecked) {
            // add language to the list of selected to be uploaded (saved) later
            if (!checkedLanguages.contains(language.code)) {
                checkedLanguages.add(language.code)
            }
        } else {
            // remove language from the list of selected to be uploaded (saved) later
            checkedLanguages.remove(language.code)
        }
    }

    override fun editLanguagesClicked() {
        view?.openEditLanguagesScreen()
    }

    override fun languageListChanged() {
        // Reloads the profile after the language editing screen, then merges so existing ticks
        // survive the change.
        loadProfile()
        updateLanguagesFromProfile()
        view?.setLanguagesSettings(allLanguages, checkedLanguages)
    }

    override fun genderClicked(gender: FeedFilterGender) {
        // Any status other than PAYMENT_REQUIRED, including DISABLED, applies the change directly
        // to the working filter.
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            // Stores the promo JSON passed to the constructor, which may be null, as the analytics
            // params for the popup opened next.
            appPreferences.setDeepLinkAnalyticsParams(promoJson)
            view?.showExtendedFiltersPopup(
                isHtmlSub = isHtmlSubPopup(),
                subAction = SubscriptionAction.SUBSCRIBE,
                filterType = FilterType.FILTER_GENDER
            )
        } else {
            feedFilter.gender = gender
            view?.setGenderSettings(gender)
        }
    }

    override fun countriesEditClicked() {
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            appPreferences.setDeepLinkAnalyticsParams(promoJson)
            view?.showExtendedFiltersPopup(
                isHtmlSub = isHtmlSubPopup(),
                subAction = SubscriptionAction.SUBSCRIBE,
                filterType = FilterType.FILTER_COUNTRY
            )
        } else {
            view?.openSelectCountriesScreen(
                    feedFilter.countries.list, feedFilter.countries.selectType,
                    feedFilter.countries.isPlanetEarth)
        }
    }

    override fun hidePlanetEarthClicked() {
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            appPreferences.setDeepLinkAnalyticsParams(promoJson)
            view?.showExtendedFiltersPopup(
                isHtmlSub = isHtmlSubPopup(),
                subAction = SubscriptionAction.SUBSCRIBE,
                filterType = FilterType.FILTER_COUNTRY
            )
        } else {
            // Toggles the flag: a second tap returns it to its original value.
            feedFilter.countries.isPlanetEarth = !feedFilter.countries.isPlanetEarth
            view?.setCountriesSetting(feedFilter.countries)
        }
    }

    override fun ratingClicked(rating: FeedFilterRating) {
        if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
            appPreferences.setDeepLinkAnalyticsParams(promoJson)
            view?.showExtendedFiltersPopup(
                isHtmlSub = isHtmlSubPopup(),
                subAction = SubscriptionAction.SUBSCRIBE,
                filterType = FilterType.FILTER_RATING
            )
        } else {
            // Tapping a selected rating deselects it. Example: {FOUR}, tap THREE, gives {THREE};
            // tap THREE again, gives {}.
            if (feedFilter.rating.contains(rating)) {
                feedFilter.rating.remove(rating)
            } else {
                if (rating == FeedFilterRating.THREE) {
                    // THREE and FOUR exclude each other, selecting one deselects the other
                    feedFilter.rating.remove(FeedFilterRating.FOUR)
                }
                if (rating == FeedFilterRating.FOUR) {
                    // THREE and FOUR exclude each other, selecting one deselects the other
                    feedFilter.rating.remove(FeedFilterRating.THREE)
                }
                feedFilter.rating.add(rating)
            }
            view?.setRatingSetting(feedFilter.rating)
        }
    }

    override fun countryListUpdated(list: List<Country>, selectType: FeedFilterCountriesSelectType) {
        // Replaces the whole country list and mode with what the country selection screen
        // returned.
        feedFilter.countries.list = list
        feedFilter.countries.selectType = selectType
        view?.setCountriesSetting(feedFilter.countries)
    }

    override fun featureHintCloseClicked() {
        appPreferences.setFeatureHintShown(FeatureName.FILTER)
        showOrHideFeatureHint()
    }

    override fun restoreSubClicked() {
        appPreferences.setDeepLinkAnalyticsParams(
                String(Base64.encode("""{"promo_channel": "client", "promo_scenario": "${if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"}"}""".toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
        view?.showExtendedFiltersPopup(
            isHtmlSub = isHtmlSubPopup(),
            subAction = SubscriptionAction.RESUBSCRIBE,
            filterType = FilterType.FILTER_RESTORE
        )
    }

    override fun restoreBannerCloseClicked() {
        appPreferences.setRestoreBannerClosed(FeatureName.FILTER)
        showOrHideRestoreSubBanner()
    }

    override fun changePlanClicked() {
        // Same encoding as in restoreSubClicked, but the scenario is always restore, whatever kind
        // of subscription is active.
        appPreferences.setDeepLinkAnalyticsParams(String(Base64.encode("""{"promo_channel": "client", "promo_scenario": "restore"}""".toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
        view?.showExtendedFiltersPopup(
            isHtmlSub = isHtmlSubPopup(),
            subAction = SubscriptionAction.CHANGE_PLAN,
            filterType = FilterType.FILTER_RESTORE
        )
    }

    override fun onDoneClicked() {
        if (checkedLanguages.isEmpty()) {
            // if not a single language is checked (selected to upload (save)),
            // show error and return without saving
            view?.showUnselectedLanguageError()
            return
        }

        // so at least one language is selected to be uploaded (saved), so select them and unselect all others
        for (language in allLanguages) {
            // This mutates the UserLanguage objects held in allLanguages. Example: all [en, fr],
            // checked [fr] sets en off and fr on.
            language.isEnabled = checkedLanguages.contains(language.code)
        }

        // Filter edits are sent only while the extended filter is ENABLED; otherwise settings is
        // null and only the language changes are passed to the save.
        val settings = if (paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.ENABLED) {
            profile.settings!!.copy(
                    feedFilter = feedFilter
            )
        } else {
            null
        }

        view?.setInProgress(true)

        saveProfileUseCase.init(
                ProfileBaseFields(
                        userLanguages = allLanguages,
                        settings = settings
                )
        )

        saveProfileUseCase.executeBy(
                onNext = {
                    view?.setInProgress(false)
                    view?.notifyFeedSettingsChanged()
                    view?.finish()
                },
                onError = { view?.setInProgress(false) }
        )
    }

    private fun loadProfile() {
        getLocalProfileUseCase.executeBy(
                onNext = { profile = it }
        )
    }

    private fun initLanguagesFromProfile() {
        // languages enabled in the profile start out checked,
        // because they are selected by the user to be uploaded (saved)
        // other languages are not

        allLanguages = profile.languages!!

        // Example: en enabled and fr disabled in the profile gives checkedLanguages [en].
        checkedLanguages = allLanguages.filter { it.isEnabled }
                .map { it.code }
                .toMutableList()
    }

    /**
     * Example: allLanguages [en, fr], checked [en], profile now [en, de]: fr is removed from
     * checked, de is added, so the result is checked [en, de] and allLanguages [en, de].
     */
    private fun updateLanguagesFromProfile() {
        // in case there is a change in languages list in the profile,
        // update the checked list first

        val profileLanguages = profile.languages!!

        for(language in allLanguages) {
            if (!isLanguageListContainsLanguageWCode(profileLanguages, language.code)) {
                // if a language previously exist in allLanguages, but now exist not,
                // remove it from checked list too
                checkedLanguages.remove(language.code)
            }
        }

        for(language in profileLanguages) {
            if (!isLanguageListContainsLanguageWCode(allLanguages, language.code)) {
                // if a language is new, let set it check for further
                checkedLanguages.add(language.code)
            }
        }

        allLanguages = profileLanguages
    }

    private fun initFeedFilterFromProfile() {
        // A copy is taken, so edits stay local until onDoneClicked puts the filter into the saved
        // settings.
        feedFilter = FeedFilter.copy(profile.settings!!.feedFilter!!)
    }

    /**
     * Linear scan that stops at the first entry with a matching code; an empty list gives false.
     */
    private fun isLanguageListContainsLanguageWCode(languages: List<UserLanguage>, code: String): Boolean {
        for (language in languages) {
            if (language.code == code) {
                // this language exists
                return true
            }
        }
        return false
    }

    private fun isHtmlSubPopup(): Boolean {
        // True only when the paid features ask for the HTML popup and the user is not in the
        // HTML_POS_ONBOARDING_ONLY test group.
        return paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
    }

    private fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // Null updates are ignored and keep the previous paidFeatures, so the fields read by the
        // hint and banner methods are never replaced with null.
        paidFeatures ?: return

        this.paidFeatures = paidFeatures
        showOrHideFeatureHint()
        showOrHideRestoreSubBanner()
    }

    private fun showOrHideFeatureHint() {
        // The hint is shown only for an active subscription that is not cancelled and only until
        // the user closes it once.
        view?.showFeatureHint(
                paidFeatures.activeSub != null && paidFeatures.activeSub?.isCancelled == false &&
                        !appPreferences.isFeatureHintShown(FeatureName.FILTER)
        )
    }

    private fun showOrHideRestoreSubBanner() {
        // Only the local copy is cleared below, so hiding the banner leaves paidFeatures.activeSub
        // unchanged.
        var activeSub = paidFeatures.activeSub?.copy()
        if (activeSub != null) {
            // seconds left until the subscription expires
            val ttl = ((activeSub.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()
            // a closed banner comes back once less than a week (604800 s) is left
            if (!activeSub.isCancelled || ttl >= 604800 && appPreferences.isRestoreBannerClosed(FeatureName.FILTER)) {
                activeSub = null
            }
        }

        if (activeSub != null && !restoreBannerShown) {
            sendRestoreSubAnalytics("open_pre_popup", mapOf(
                    "promo_channel" to "client",
                    "promo_scenario" to if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
            ))
            restoreBannerShown = true
        }

        // Passing null hides the banner; a non-null value is the cancelled subscription to offer
        // for restore.
        view?.showRestoreSubBanner(activeSub)
    }

    private fun sendRestoreSubAnalytics(action: String, additionalParams: Map<String, String>? = null) {
        // Every event carries scenario filter_restore; putAll lets additionalParams replace that
        // value if they contain the same key.
        val params = mutableMapOf<String, String>(
                "scenario" to "filter_restore"
        )

        additionalParams?.let {
            params.putAll(it)
        }

        sendAnalyticsUseCase.init(
                event = "product_payment",
                category = "payment_action",
                value = action,
                attributes = params
        )
        // Sent without callbacks, so the outcome of the analytics call does not affect this
        // screen.
        sendAnalyticsUseCase.executeSilently()
    }

}
