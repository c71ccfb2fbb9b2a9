/*
 * Drives the privacy settings screen. On the first onViewCreated it subscribes to the profile
 * store and to the takeoff status source. On every call it pushes whichever of the cached
 * takeoffStatus, currentCountry and settings are already initialized into the attached view. Views
 * that depend on settings stay untouched until settings exists. openExceptedCountries hands the
 * current topic country list to another screen. saveSettings sends a copy of the edited settings
 * as a profile update, and ErrorCallback types 24 and 25 discard both its result and its error.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.ui.activity.settings.ExceptedCountriesActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity

class PrivacySettingsPresenter(
    @JvmField val profileInteractor: ProfileManager,
    @JvmField val settingsInteractor: AuthRepository
) : BasePresenter<Any>() {
    /**
     * Guards the two subscriptions so that later onViewCreated calls only refresh the view and do
     * not subscribe again.
     */
    @JvmField var firstLoad = true
    lateinit var settings: ProfileSettings
    lateinit var currentCountry: Country
    lateinit var takeoffStatus: TakeoffStatus

    override fun onViewCreated() {
        if (firstLoad) {
            firstLoad = false
            RxUtils.subscribe(profileInteractor.profileStore.getProfile(), PrivacySettingsObserver(this, 0), null, null, false, false, true, 62)
            RxUtils.subscribe(settingsInteractor.takeoffStatus(), PrivacySettingsObserver(this, 1), null, null, false, false, true, 62)
        }

        // view is null when no screen is attached, so each block below checks it and does nothing
        // in that case.
        val view = view as PrivacySettingsActivity?
        if (view != null) {
            // takeoffStatus, currentCountry and settings are lateinit and are set by the observers,
            // so each one is checked before it is read.
            if (::takeoffStatus.isInitialized) {
                // The divider and the row always share a state: both are VISIBLE when the
                // SHOW_MINIGAME group is present and both are GONE otherwise.
                val isAbGroupMiniGames = takeoffStatus.containsAbGroup(AbTestGroup.SHOW_MINIGAME)
                view.chatPrivacyAfterMiniGamesDividerView.setVisibility(if (isAbGroupMiniGames) View.VISIBLE else View.GONE)
                view.chatPrivacyAfterMiniGamesView.setVisibility(if (isAbGroupMiniGames) View.VISIBLE else View.GONE)
            }
        }

        if (view != null) {
            view.onlineStatusView.setText(R.string.setting_title_online_status_new)
        }

        if (view != null) {
            if (::currentCountry.isInitialized) {
                view.currentCountry = currentCountry
            }
        }

        // The settings views are filled only once the profile observer has set settings.
        if (!::settings.isInitialized) {
            return
        }
        val settings = settings
        if (view != null) {
            view.applyChatPrivacy(settings.chatPrivacySettings)
        }

        if (view != null) {
            val antispamEnabled = settings.antispamEnabled
            view.antispamEnabled = antispamEnabled
            // The hint text and the switch follow the same antispam flag, so they cannot disagree
            // after a refresh.
            view.antispamHintView.setText(if (antispamEnabled) R.string.setting_hint_antispam_on else R.string.setting_hint_antispam_off)
            PrivacySettingsActivity.setSwitchChecked(view.antispamSwitchView, antispamEnabled)
        }

        if (view != null) {
            view.updateDirectCallSetting(settings.directCallSetting)
        }

        if (view != null) {
            view.updateTalkRequestsMode(settings.defaultTopicVoiceMode)
        }

        if (view != null) {
            view.updateMentionSetting(settings.mentionSetting)
        }

        if (view != null) {
            view.updateTopicCountries(settings.topicCountriesSettings)
        }
    }

    fun openExceptedCountries() {
        // settings is read here without an isInitialized check, so calling this before the profile
        // observer has set it throws UninitializedPropertyAccessException. The cast also requires
        // the countries list to be an ArrayList.
        val view = view as PrivacySettingsActivity?
        if (view != null) {
            @Suppress("UNCHECKED_CAST")
            val countries = settings.topicCountriesSettings.countries as ArrayList<Country>
            val intent = Intent(view, ExceptedCountriesActivity::class.java)
                .putParcelableArrayListExtra("ARG_COUNTRIES", countries)
            view.startActivityForResult(intent, 45067)
        }
    }

    fun saveSettings(updatedSettings: ProfileSettings) {
        // copy() hands the update a separate ProfileSettings instance instead of the one the
        // caller still holds.
        val newFields = ProfileBaseFields(settings = updatedSettings.copy())
        val requestObs = profileInteractor.updateProfile(newFields)
        RxUtils.subscribe(requestObs, ErrorCallback(24), ErrorCallback(25), null, false, false, false, 124)
    }
}
