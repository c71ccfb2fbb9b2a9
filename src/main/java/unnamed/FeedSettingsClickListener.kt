/*
 * Routes clicks on the feed-settings screen to the presenter held by the activity. The action is
 * chosen by an integer id fixed when the listener is built, not by the clicked view. Each branch
 * casts the presenter instance to FeedSettingsPresenter and does nothing when it is null. Ids 0
 * and 7 start other activities for a result under request codes 13 and 17, so the activity's
 * result handling must use the same codes. Ids 7 and 8 first check the paid extended-filter status
 * and show a subscription popup instead when payment is required.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SelectCountriesActivity

/**
 * One listener is created per control with its own viewClickId. Any id outside 0 to 8 falls
 * through to toggling the THREE rating filter.
 */
class FeedSettingsClickListener(private val activity: FeedSettingsActivity, private val viewClickId: Int) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        when (viewClickId)
        {
            0 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.view?.let {
                // Opens InputUserInfoActivity with action 4, and the result returns under request
                // code 13.
                it.startActivityForResult(Intent(it, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 4), 13)
                return
            }}
            1 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.toggleRatingFilter(FeedFilterRating.FOUR); return }
            2 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.toggleRatingFilter(FeedFilterRating.HIDE_NONE); return }
            // The clicked view must be a CheckedTextView whose tag is a UserLanguage, or the casts
            // throw.
            3 -> with (view as CheckedTextView) {
                // The view is toggled even when no presenter is attached
                val wasChecked = isChecked
                isChecked = !wasChecked

                (activity.presenter.instance as FeedSettingsPresenter?)?.let {
                    val lang: Language = tag as UserLanguage
                    // Checking adds the language code only if it is absent, so repeated checks
                    // leave no duplicates; unchecking removes it.
                    if (!wasChecked) {
                        if (!it.checkedLanguages.contains(lang.code)) {
                            it.checkedLanguages.add(lang.code)
                        }
                    } else {
                        it.checkedLanguages.remove(lang.code)
                    }
                    return
                }
            }
            4 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.setGenderFilter(FeedFilterGender.MALE); return }
            5 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.setGenderFilter(FeedFilterGender.FEMALE); return }
            6 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.setGenderFilter(FeedFilterGender.ANY); return }
            7 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let {
                // When payment is required, the feature source is marked as shown and the popup
                // appears instead of the country picker.
                if (it.paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                    it.preferences.markShown(it.featureSource)
                    it.view?.openExtendedFilterPopup(it.needsSubscription(), SubscriptionAction.SUBSCRIBE, SubscriptionSource.FILTER_COUNTRY)
                    return
                }
                val settingsView = it.view ?: return
                val list = it.feedFilter.countries.list
                val type = it.feedFilter.countries.selectType
                val includePlanetEarth = it.feedFilter.countries.isPlanetEarth
                // The picker starts from the current filter: a new ArrayList copy of the country
                // list, the selection type and the planet-earth flag.
                val intent = Intent(settingsView, SelectCountriesActivity::class.java)
                    .putParcelableArrayListExtra("ARG_COUNTRIES", ArrayList(list))
                    .putExtra("ARG_SELECT_TYPE", type)
                    .putExtra("ARG_INC_PLANET_EARTH", includePlanetEarth)
                settingsView.startActivityForResult(intent, 17)
                return
            }
            8 -> (activity.presenter.instance as FeedSettingsPresenter?)?.let {
                if (it.paidFeatures.extendedFeedFilter.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                    it.preferences.markShown(it.featureSource)
                    it.view?.openExtendedFilterPopup(it.needsSubscription(), SubscriptionAction.SUBSCRIBE, SubscriptionSource.FILTER_COUNTRY)
                    return
                }
                // Flips the planet-earth flag on the filter itself, then refreshes the countries
                // view so the screen matches.
                it.feedFilter.countries.isPlanetEarth = !it.feedFilter.countries.isPlanetEarth
                it.view?.updateCountriesView(it.feedFilter.countries)
                return
            }
            else -> (activity.presenter.instance as FeedSettingsPresenter?)?.let { it.toggleRatingFilter(FeedFilterRating.THREE); return }
        }
    }
}
