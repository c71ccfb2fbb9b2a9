/*
 * Runs a privacy settings screen. It loads the stored profile and takeoff status once and keeps a
 * mutable copy of the profile settings. It shows each setting in the view. Every user change
 * writes into that copy and saves a snapshot of it. If a save fails, the stored profile is read
 * again and the view is reset to match it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.ChatPrivacy
import com.brirelor.wakiex.domain.model.users.profile.DirectCallSetting
import com.brirelor.wakiex.domain.model.users.profile.MentionSetting
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettings
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettingsSelection
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract.IPrivacySettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract.IPrivacySettingsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class PrivacySettingsPresenter(

    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,

) : MvpPresenter<IPrivacySettingsView>(), IPrivacySettingsPresenter {

    /**
     * Makes the profile and takeoff status load only on the first attach; later attaches redisplay
     * the in-memory settings.
     */
    private var firstStart = true
    /**
     * This is the working copy that every change handler mutates; a failed save replaces it with
     * the reloaded profile.
     */
    private lateinit var settings: ProfileSettings
    private lateinit var currentCountry: Country
    private lateinit var takeoffStatus: TakeoffStatus

    /**
     * Reads takeoffStatus, currentCountry and settings right after starting the loads, so
     * executeBy must have delivered both results by then or these lateinit reads throw.
     */
    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            loadLocalProfile()
            loadLocalTakeoffStatus()
        }

        // The mini-games privacy option is enabled only when the takeoff status contains the
        // SHOW_MINIGAME group.
        view?.changeMiniGamesPrivacySettingAvailability(
            takeoffStatus.containsAbGroup(AbTestGroup.SHOW_MINIGAME)
        )

        view?.changeActionsAvailability(false)
        view?.changeCurrentCountry(currentCountry)
        updateViewSettings(settings)
    }

    override fun onDestroy() {

    }

    /**
     * Each change handler follows the same pattern: it sets one field on settings, then saves the
     * whole settings object.
     */
    override fun chatPrivacyChanged(privacy: List<ChatPrivacy>) {
        settings.chatPrivacySettings = privacy
        updateProfileSettings(settings)
    }

    override fun antispamChanged(isOn: Boolean) {
        settings.antispamEnabled = isOn
        updateProfileSettings(settings)
    }

    override fun onlineStatusClicked() {
        view?.openOnlineStatusSettingsScreen()
    }

    override fun directCallSettingChanged(directCallSetting: DirectCallSetting) {
        settings.directCallSetting = directCallSetting
        updateProfileSettings(settings)
    }

    override fun talkRequestsSettingChanged(talkRequestsSetting: TopicVoiceMode) {
        settings.defaultTopicVoiceMode = talkRequestsSetting
        updateProfileSettings(settings)
    }

    override fun mentionSettingChanged(mentionSetting: MentionSetting) {
        settings.mentionSetting = mentionSetting
        updateProfileSettings(settings)
    }

    override fun topicCountriesChanged(topicCountriesSettings: TopicCountriesSettings) {
        settings.topicCountriesSettings = topicCountriesSettings
        updateProfileSettings(settings)
    }

    override fun editExceptedCountries() {
        view?.startEditingCounties(getTopicCountriesSettings().excepts as ArrayList<Country>)
    }

    override fun exceptedCountriesChanged(exceptedCountries: List<Country>) {
        getTopicCountriesSettings().also { topicCountriesSettings ->
            if (topicCountriesSettings.excepts.isEmpty() && exceptedCountries.isNotEmpty()) {
                // first excepted country added: switch selection to EXCEPTS
                topicCountriesSettings.selected = TopicCountriesSettingsSelection.EXCEPTS
            }
            if (exceptedCountries.isEmpty() && topicCountriesSettings.selected == TopicCountriesSettingsSelection.EXCEPTS) {
                // no excepted countries left: fall back to NONE
                topicCountriesSettings.selected = TopicCountriesSettingsSelection.NONE
            }
            topicCountriesSettings.excepts = exceptedCountries
            // Passes the same object it just changed, so this mainly triggers the save.
            topicCountriesChanged(topicCountriesSettings)
            // Refreshes the topic countries in the view, because the selection may have changed
            // along with the list.
            view?.changeTopicCountries(getTopicCountriesSettings())
        }
    }

    private fun getTopicCountriesSettings() = settings.topicCountriesSettings

    /**
     * Only a failed save has any effect here. Success does nothing, because the view already shows
     * the value the user picked.
     */
    private fun updateProfileSettings(settings: ProfileSettings) {
        // The save receives a copy of the settings rather than the working object.
        saveProfileUseCase.init(ProfileBaseFields(settings = settings.copy()))
        saveProfileUseCase.executeBy({

        }, {
            // Save failed: restore the stored settings so the screen matches the saved profile.
            getLocalProfileUseCase.executeBy({ profile ->
                this.settings = profile!!.settings!!.copy(
                    brirelorCoinProfile = null
                )
                // Every field in the view is overwritten with the stored values, which undoes the
                // failed change on screen.
                updateViewSettings(this.settings)
            })
        })
    }

    /**
     * Sets currentCountry from the profile params and settings from the profile, with
     * brirelorCoinProfile cleared.
     */
    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({ profile ->
            currentCountry = Country(profile!!.params!!.currentCountry)
            // brirelorCoinProfile is dropped here, and every later save copies this object, so saves
            // from this screen send it as null.
            settings = profile.settings!!.copy(
                brirelorCoinProfile = null
            )
        })
    }

    private fun loadLocalTakeoffStatus() {
        getLocalTakeoffStatusUseCase.executeBy({
            // Stored for onViewAttached, which checks it for the mini-games AB group.
            takeoffStatus = it!!
        })
    }

    /**
     * Pushes six of the settings fields to the view. The country and mini-games availability are
     * set separately in onViewAttached.
     */
    private fun updateViewSettings(settings: ProfileSettings) {
        view?.changeChatPrivacy(settings.chatPrivacySettings)
        view?.changeAntispam(settings.antispamEnabled)
        view?.changeDirectCalls(settings.directCallSetting)
        view?.changeTalkRequestsSetting(settings.defaultTopicVoiceMode)
        view?.changeMentions(settings.mentionSetting)
        view?.changeTopicCountries(settings.topicCountriesSettings)
    }

}
