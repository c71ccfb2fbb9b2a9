/*
 * Drives the profile settings screen. On the first view attach it loads the locally stored
 * profile, caches its birthday, age, country, id and a copy of its settings, and pushes them to
 * the view. Later attaches replay that cache. It also watches profile update events for the
 * deletion flag. Toggle callbacks edit the cached settings and save a copy. Delete and restore
 * share one in-progress flag, so at most one of those requests runs at a time and their dialogs
 * stay hidden meanwhile.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.users.DeleteProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract.IProfileSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract.IProfileSettingsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ProfileSettingsPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val deleteProfileUseCase: DeleteProfileUseCase,
        private val restoreProfileUseCase: RestoreProfileUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,

        private val action: String?
) : MvpPresenter<IProfileSettingsView>(), IProfileSettingsPresenter {

    /**
     * Gates the one-time setup, so the profile load and the event subscription happen once per
     * presenter rather than once per attach.
     */
    private var firstStart: Boolean = true

    private lateinit var profileId: String
    private var profileWillBeDeleted = false
    private var profileDeletionInProgress = false

    private var age: Int = 0
    private var birthday: WDate? = null
    private lateinit var currentCountry: Country
    /**
     * Set only by loadLocalProfile. publicFieldsChanged, enableDistancesChanged and the onResume
     * callback write into it, so they need that load to have finished first.
     */
    private lateinit var settings: ProfileSettings

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            loadLocalProfile()

            // The event payload is a JSON object. The flag changes only when it carries a
            // will_be_deleted boolean; when the key is absent, the safe calls skip the update.
            executeBy(getProfileUpdatedEventsUseCase, onSuccess = {
                it.getAsJsonPrimitive("will_be_deleted")?.asBoolean?.also { isWillBeDeleted ->
                    profileWillBeDeleted = isWillBeDeleted
                    view?.setAccountWillBeDeleted(profileWillBeDeleted)
                }
            })

            // The action is passed in at construction. The value "delete" opens the delete dialog
            // straight away on the first attach only.
            if (action == "delete") {
                view?.showDeleteAccountDialog()
            }
        } else if (::settings.isInitialized) {
            // Sent on every later attach so a recreated view gets the cached values. On the first
            // attach, and until loadLocalProfile has delivered a profile, the load sends them.
            showCachedProfile()
        }
    }

    /**
     * Birthday is nullable and is sent only when known. currentCountry is assigned just before
     * settings in the load, so the isInitialized check on settings covers it too.
     */
    private fun showCachedProfile() {
        birthday?.let { view?.setBirthday(it, age) }
        view?.setCurrentCountry(currentCountry)
        view?.changeProfilePrivacy(settings.isPrivate)
        view?.changePublicFields(settings.publicProfileFields)
        view?.changeEnableDistances(settings.showDistance)
    }

    override fun onDestroy() {
        // Ends the event stream subscribed in the first onViewAttached.
        getProfileUpdatedEventsUseCase.unsubscribe()
    }

    override fun onResume() {
        // Reloads the local profile on every resume but refreshes only the privacy flag. Birthday,
        // country, public fields and distances keep their cached values.
        executeBy(getLocalProfileUseCase, onSuccess = {
            settings.isPrivate = it!!.settings!!.isPrivate
            view?.changeProfilePrivacy(settings.isPrivate)
        })
    }

    override fun publicFieldsChanged(publicFields: List<ProfileField>) {
        settings.publicProfileFields = publicFields
        updateProfileSettings(settings)
    }

    override fun enableDistancesChanged(isEnabled: Boolean) {
        settings.showDistance = isEnabled
        updateProfileSettings(settings)
    }

    override fun onPrivateProfileClick() {
            view?.openPrivateProfileSettingScreen(profileId)
    }

    private fun loadLocalProfile() {
        // The settings are copied, so later toggles edit a separate instance from the one the use
        // case returned.
        executeBy(getLocalProfileUseCase, onSuccess = {
            birthday = it?.birthday
            age = it!!.age
            currentCountry = Country(it.params!!.currentCountry)
            settings = it.settings!!.copy()

            profileId = it.id
            profileWillBeDeleted = it.willBeDeleted
            view?.setAccountWillBeDeleted(profileWillBeDeleted)
            showCachedProfile()
        })
    }

    override fun onDeleteAccountClick() {
        if (!profileDeletionInProgress) {
            view?.showDeleteAccountDialog()
        }
    }

    override fun onRestoreAccountClick() {
        if (!profileDeletionInProgress) {
            view?.showRestoreAccountDialog()
        }
    }

    override fun deleteAccount() {
        // Repeated taps or a pending restore return here, so no second request starts.
        if (profileDeletionInProgress) return
        profileDeletionInProgress = true

        // On success the profile is reloaded, which refreshes willBeDeleted and re-sends the
        // cached fields to the view.
        executeBy(deleteProfileUseCase, onSuccess = {
            profileDeletionInProgress = false
            view?.showAccountDeletedDialog()
            loadLocalProfile()
        }, onError = {
            profileDeletionInProgress = false
        })
    }

    override fun restoreAccount() {
        if (profileDeletionInProgress) return
        profileDeletionInProgress = true

        // Unlike delete, success does not reload the profile. profileWillBeDeleted changes here
        // only through the update event stream.
        executeBy(restoreProfileUseCase, onSuccess = {
            profileDeletionInProgress = false
            view?.showAccountRestoredDialog()
        }, onError = {
            profileDeletionInProgress = false
        })
    }
    override fun gotoActivity() {
            view?.openActivityScreen()
    }

    private fun updateProfileSettings(settings: ProfileSettings) {
        // A copy is saved, so later edits to the cached settings cannot change what was sent. Both
        // callbacks are empty, so a failed save leaves the cached value changed with nothing
        // reverted.
        saveProfileUseCase.init(ProfileBaseFields(
                settings = settings.copy()
        ))
        executeBy(saveProfileUseCase, onSuccess = {
        }, onError = {
        })
    }
}
