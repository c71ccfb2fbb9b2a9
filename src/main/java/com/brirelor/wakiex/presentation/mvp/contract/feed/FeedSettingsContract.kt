/*
 * Declares the feed-filter settings screen as a view and presenter pair, with the presenter typed
 * through IMvpPresenter to this view. View methods display the language, gender, rating and
 * country filter values and open the related screens and popups. Presenter methods are the
 * user-event callbacks. The country selection round trip uses matching shapes:
 * openSelectCountriesScreen and countryListUpdated each take a list of Country with a
 * FeedFilterCountriesSelectType.
 */
package com.brirelor.wakiex.presentation.mvp.contract.feed

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountries
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface FeedSettingsContract {

    interface IFeedSettingsView {
        fun openSelectCountriesScreen(selectedCountries: List<Country>, type: FeedFilterCountriesSelectType, showExitPopup: Boolean)
        fun openEditLanguagesScreen()
        /**
         * The filter type is the one nested in SubscriptionPayPopupContract, so the filter
         * categories offered here are those declared by the pay popup contract.
         */
        fun showExtendedFiltersPopup(isHtmlSub: Boolean, subAction: SubscriptionAction, filterType: SubscriptionPayPopupContract.FilterType)

        fun setLanguagesSettings(languages: List<UserLanguage>, whitelist: List<String>)
        fun setGenderSettings(selectedGender: FeedFilterGender)
        /**
         * The element type is a nullable FeedFilterRating, so the list may hold null entries,
         * unlike the non-null rating passed to ratingClicked.
         */
        fun setRatingSetting(selectedRatings: List<FeedFilterRating?>)
        fun setCountriesSetting(settings: FeedFilterCountries)

        fun showFeatureHint(show: Boolean)

        fun setInProgress(isInProgress: Boolean)
        /**
         * The parameter is a nullable ActiveSub, so null is a valid argument here.
         */
        fun showRestoreSubBanner(noSubs: ActiveSub?)
        fun notifyFeedSettingsChanged()
        fun showExtendedFeedFilter(show: Boolean)
        fun showUnselectedLanguageError()
        fun finish()
    }

    interface IFeedSettingsPresenter : IMvpPresenter<IFeedSettingsView> {
        fun languageListChanged()
        /**
         * This takes a domain Language, while setLanguagesSettings sends UserLanguage values, so
         * the two directions of the language flow use different types.
         */
        fun languageCheckedStateChanged(language: Language, isChecked: Boolean)
        fun ratingClicked(rating: FeedFilterRating)
        fun editLanguagesClicked()
        fun genderClicked(gender: FeedFilterGender)
        fun countryListUpdated(countries: List<Country>, type: FeedFilterCountriesSelectType)
        fun countriesEditClicked()
        fun featureHintCloseClicked()
        fun restoreSubClicked()
        fun changePlanClicked()
        fun hidePlanetEarthClicked()
        fun restoreBannerCloseClicked()
        fun onDoneClicked()
    }
}
