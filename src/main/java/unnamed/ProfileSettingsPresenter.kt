/*
 * Keeps profile settings for a profile screen and pushes them into a ProfileSettingsActivity view.
 * The first call to loadData starts a one-off profile fetch and a subscription to profileSubject,
 * both handled by ProfileSettingsCallback objects given this presenter. It also opens the
 * delete-account dialog when action is "delete". Every call then refreshes the birth date,
 * country, privacy, public fields and distance views from the presenter's fields.
 */
package unnamed

import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity

class ProfileSettingsPresenter(
    val deps: DataRepository,
    val action: String?
) : BasePresenter<Any>() {
    var firstLoad = true

    lateinit var settings: ProfileSettings
    var birthDate: WDate? = null
    lateinit var currentCountry: Country
    var timeFormat: Int = 0
    var isSettingsLoaded: Boolean = false
    var pendingText: String? = null

    override fun loadData() {
        // Thanks to this flag the fetch, the subscription and the dialog happen once per
        // presenter, while the view refresh below runs on every call.
        if (firstLoad) {
            firstLoad = false

            deps.profileInfo.getProfile().autoApply(ProfileSettingsCallback(this, 6), null, null, false, false, true, 62)
            val profileSubject = deps.profileSubject
            // Only the subject subscription is added to subscriptions. The one-off getProfile call
            // is not tracked there.
            subscriptions.add(profileSubject.autoApply(ProfileSettingsCallback(this, 1), null, null, false, false, false, 126))

            if (action == "delete") {
                (view as ProfileSettingsActivity?)?.showDeleteAccountDialog()
            }
        }

        // settings and currentCountry are lateinit and are read only while a view is attached.
        // They are skipped until the profile callback has set them.
        val dateActivity = view as ProfileSettingsActivity?
        if (dateActivity != null) {
            val date = birthDate
            val format = timeFormat
            // A null birthDate hides the whole birth-date container. Otherwise the three age
            // labels are all formatted from the same date and timeFormat.
            if (date == null) {
                dateActivity.birthDateContainer.visibility = View.GONE
            } else {
                dateActivity.birthDateContainer.visibility = View.VISIBLE
                dateActivity.ageView.text = ProfileFieldFormatter.format(date, dateActivity, format, ProfileField.AGE)
                dateActivity.ageOnlyView.text = ProfileFieldFormatter.format(date, dateActivity, format, ProfileField.AGE_ONLY)
                dateActivity.ageOnlyDayView.text = ProfileFieldFormatter.format(date, dateActivity, format, ProfileField.AGE_ONLY_DAY)
            }
        }

        val countryActivity = view as ProfileSettingsActivity?
        if (countryActivity != null && ::currentCountry.isInitialized) {
            val country = currentCountry
            countryActivity.countryNameView.text = country.name
            countryActivity.countryFlagView.setImageResource(CountryFlags.resourceFor(countryActivity, country.code))
        }

        val privacyActivity = view as ProfileSettingsActivity?
        if (privacyActivity != null && ::settings.isInitialized) {
            privacyActivity.privateProfileValueView.setText(
                if (settings.isPrivate) R.string.setting_value_private_profile_enabled
                else R.string.setting_value_private_profile_disabled
            )
        }

        if (::settings.isInitialized) (view as ProfileSettingsActivity?)?.applyPublicFieldsSettings(settings.publicProfileFields)

        val distanceActivity = view as ProfileSettingsActivity?
        if (distanceActivity != null && ::settings.isInitialized) {
            val showDistance = settings.showDistance
            distanceActivity.distanceShown = showDistance
            // Sets distanceShown and the switch together so both match settings.showDistance.
            ProfileSettingsActivity.setCheckedSilently(distanceActivity.showDistanceSwitch, showDistance)
        }
    }

    /**
     * Requires settings to be initialized, because reading an unset lateinit throws. Replaces the
     * public field list and then saves the whole settings object.
     */
    fun updateSettingsFields(selectedFields: ArrayList<ProfileField>) {
        settings.publicProfileFields = selectedFields
        saveSettings(settings)
    }

    fun saveSettings(settings: ProfileSettings) {
        // Wraps a copy() of the settings in ProfileBaseFields and sends it through updateProfile,
        // with the results going to ResultCallback instances.
        val updateData = ProfileBaseFields(settings = settings.copy())
        deps.updateProfile(updateData).autoApply(ResultCallback(6), ResultCallback(7), null, false, false, false, 124)
    }

}
