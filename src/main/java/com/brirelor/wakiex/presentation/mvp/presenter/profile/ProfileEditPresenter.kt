/*
 * Drives the profile edit screen. On first attach it reads the locally stored profile once and
 * copies its name, gender and birthday into the inherited input fields. It also registers the
 * screen with the navigation manager under a generated key, which onDestroy removes again. Name
 * and gender changes are checked against the stored profile and its params, which can block a
 * change or send it through an attention dialog before anything is saved. Saving sends the edited
 * base fields through the save use case and, on success, rereads the local profile to refresh the
 * support, crash-reporting and analytics user data.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract.IProfileEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract.IProfileEditView
import com.brirelor.wakiex.presentation.mvp.presenter.auth.BaseInputProfileInfoPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class ProfileEditPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences
) : BaseInputProfileInfoPresenter<IProfileEditView>(), IProfileEditPresenter {

    /**
     * Assigned only in init from the local profile; every handler below reads it, so they rely on
     * that load having completed.
     */
    private lateinit var profile: Profile
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Limits the profile load and screen registration to the first attach, so a later re-attach
     * only refreshes the view.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            init()
            navigationManager.addScreen(screenKey, screenKey, "edit_profile")
        }

        view?.init(name, gender, birthday, profile.isNameHidden)
        // Name editing is disabled while allowEditNameDate lies in the future; missing params or a
        // missing date leave it enabled.
        view?.setEditNameEnabled(!(profile.params?.allowEditNameDate?.after(WDateTime()) ?: false))
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
    }

    override fun submitClicked() {
        // A changed name needs the user's confirmation, which comes back through
        // nameChangeConfirmed before saving.
        if (name != profile.name) {
            view?.showNameChangeAttentionDialog()
        } else {
            saveProfile()
        }
    }

    override fun genderChanged(gender: Gender) {
        // Only a switch away from an already stored gender is restricted: the view is reset to the
        // current selection, and the user is told whether a change is allowed at all.
        if (profile.gender == null || profile.gender == gender) {
            super.genderChanged(gender)
        } else {
            view?.changeGender(this.gender!!)

            if (profile.params!!.allowEditGender) {
                view?.showGenderChangeAttentionDialog(gender)
            } else {
                view?.showGenderChangeImpossibleDialog()
            }
        }
    }

    override fun genderChangeAttentionDialogChangeClicked() {
        // Flips to the opposite of the stored gender rather than to the value picked, e.g. stored
        // MALE gives FEMALE.
        gender = if (profile.gender === Gender.MALE) Gender.FEMALE else Gender.MALE
        view?.changeGender(gender!!)
    }

    override fun nameEditClicked() {
        view?.showNameChangeImpossibleDialog(profile.params!!.allowEditNameDate!!)
    }

    override fun nameChangeConfirmed() {
        saveProfile()
    }

    private fun saveProfile() {
        view?.showProgress(true)

        saveProfileUseCase.init(ProfileBaseFields(
                name = name,
                gender = gender,
                birthday = birthday
        ))

        // On success, edited is called after the profile reread is started, outside that reread's
        // callback; an error only hides the progress indicator.
        saveProfileUseCase.executeBy(
                onNext = {
                    getLocalProfileUseCase.executeBy(onNext = { profile ->
                        SupportHelper.updateUser(profile!!, appPreferences)
                        CrashlyticsUtils.updateUser(profile)
                        BrirelorAnalytics.updateUser(profile)
                    })

                    view?.edited()
                },

                onError = {
                    view?.showProgress(false)
                }
        )
    }

    private fun init() {
        // A hidden name is not copied, so name keeps whatever value the base presenter already
        // holds.
        getLocalProfileUseCase.executeBy(onNext = { profile ->
            this.profile = profile!!

            if (!this.profile.isNameHidden) this.name = profile.name!!
            gender = profile.gender
            birthday = profile.birthday
        })
    }
}
