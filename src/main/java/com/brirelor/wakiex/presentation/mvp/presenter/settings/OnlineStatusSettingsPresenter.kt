/*
 * Presenter for the online-status settings screen. The first attach registers the screen with
 * navigation, loads the local profile and takeoff status, and subscribes to profile update events;
 * later attaches only reload the profile. View toggles edit the working copy `settings`. Choosing
 * NOBODY or turning show-actions off first waits for a confirmation dialog. Each change is saved
 * through saveProfileUseCase: success records it in savedSettings, while an error rolls `settings`
 * back to savedSettings and redraws the view.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.profile.OnlineStatusAndActionsSetting
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class OnlineStatusSettingsPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val gson: Gson,
        private val navigationManager: INavigationManager
) : MvpPresenter<OnlineStatusSettingsContract.IOnlineStatusSettingsView>(), OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter {

    private lateinit var profile: Profile
    private lateinit var settings: ProfileSettings
    private lateinit var savedSettings: ProfileSettings
    private lateinit var takeoffStatus: TakeoffStatus

    /**
     * The same random key is passed as both identifiers to addScreen and later to removeScreen, so
     * the registration and its removal refer to the same entry.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Keeps addScreen and the update-event subscription to one call per presenter instance, so
     * reattaching the view does not register them again.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            navigationManager.addScreen(screenKey, screenKey, "settings_online_status")

            loadLocalProfile()
            loadLocalTakeoffStatus()

            getProfileUpdatedEventsUseCase.executeBy(this::onProfileUpdated)
        } else {
            loadLocalProfile()
        }

        updateViewSettings(settings)
        view?.changeActionsAvailability(false)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        getProfileUpdatedEventsUseCase.unsubscribe()
    }

    //region View events

    override fun onlineStatusChanged(onlineStatusSetting: OnlineStatusAndActionsSetting) {
        // NOBODY is not applied here; the choice is decided in onlineStatusNobodyDialogClosed.
        if (onlineStatusSetting == OnlineStatusAndActionsSetting.NOBODY) {
            view?.showOnlineStatusNobodyDialog()
        } else {
            settings.onlineStatusAndActions = onlineStatusSetting
            updateProfileSettings(settings)
        }
    }

    override fun showActionsChanged(enabled: Boolean) {
        // Only disabling needs confirmation; enabling is saved directly.
        if (enabled) {
            settings.showActionsEnabled = enabled
            updateProfileSettings(settings)
        } else {
            view?.showShowActionsDisableDialog()
        }
    }

    override fun onlineStatusNobodyDialogClosed(approved: Boolean) {
        if (approved) {
            settings.onlineStatusAndActions = OnlineStatusAndActionsSetting.NOBODY
            updateProfileSettings(settings)
        } else {
            // `settings` was never changed on cancel, so redrawing from it moves the control the
            // user touched back to its previous value.
            updateViewSettings(settings)
        }
    }

    override fun showActionsDisableDialogClosed(approved: Boolean) {
        if (approved) {
            settings.showActionsEnabled = false
            updateProfileSettings(settings)
        }
        else {
            updateViewSettings(settings)
        }
    }

    override fun excludedUsersClicked() {
        view?.openActionExceptedUsersScreen()
    }

    //endregion

    //region Requests

    private fun updateProfileSettings(settings: ProfileSettings) {
        // Snapshot taken before the request so edits to `settings` made while it runs do not
        // change what is sent or what savedSettings records.
        val saving = settings.copy()
        saveProfileUseCase.init(ProfileBaseFields(settings = saving))
        // Example: savedSettings has showActionsEnabled true and the user approves disabling, so
        // `settings` becomes false. If the save fails, `settings` is restored to true and both
        // controls are redrawn.
        saveProfileUseCase.executeBy(onNext = { savedSettings = saving.copy() }, onError = {
            this.settings = savedSettings.copy()
            updateViewSettings(this.settings)
        })
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy { profile->
            this.profile = profile!!
            view?.initProfile(profile)
            // The working copy clears takeoffTimerEnabled to null, so every later save sends
            // settings with that field null. savedSettings starts equal to it as the rollback
            // baseline.
            this.settings = profile.settings!!.copy(takeoffTimerEnabled = null)
            this.savedSettings = this.settings.copy()
            view?.changeExcludedUserCount(profile.params!!.excludedFeaturedFriendsCount)
        }
    }

    private fun onProfileUpdated(profileUpdateInfo: JsonObject) {
        // Merges the update JSON into the already loaded profile in place, so `profile` must have
        // been set by loadLocalProfile's callback first.
        profile.populateFromJson(profileUpdateInfo, gson)
        view?.changeExcludedUserCount(profile.params!!.excludedFeaturedFriendsCount)
    }

    private fun loadLocalTakeoffStatus() {
        getLocalTakeoffStatusUseCase.executeBy { takeoffStatus->
            this.takeoffStatus = takeoffStatus!!
        }
    }

    //endregion

    private fun updateViewSettings(settings: ProfileSettings) {
        // Used both for the initial display and to undo a toggle after a cancelled dialog or
        // failed save.
        view?.changeOnlineStatus(settings.onlineStatusAndActions)
        view?.changeShowActions(settings.showActionsEnabled)
    }

}
