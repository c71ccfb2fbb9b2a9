/*
 * Contract for the profile contacts screen. The presenter receives add, edit, delete and confirm
 * actions for contacts, tokens or errors from Google, Facebook and Apple sign-in, and sign-out
 * requests for sessions. The view opens screens or dialogs, starts social sign-in and reports the
 * updated Profile through contactsChanged.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface ProfileContactsContract {
    interface IProfileContactsPresenter : IMvpPresenter<IProfileContactsView> {
        fun addContactClicked(type: ProfileContactType)
        fun editPhoneClicked()
        fun editEmailClicked()
        fun confirmPhoneClicked()
        /**
         * Both delete methods take a ProfileContactType, as does showDeleteContactDialog, so the
         * type chosen for the dialog can be passed back unchanged.
         */
        fun deleteContactClicked(type: ProfileContactType)
        fun deleteContact(type: ProfileContactType)
        fun googleTokenReceived(token: String)
        fun fbTokenReceived(token: String)
        fun appleTokenReceived(token: String)
        fun socialAuthError(error: String?)
        fun phoneConfirmationOkClicked()
        fun unAuthAllClicked()
        fun unAuthClicked()
        fun unAuthExceptCurrentClicked()
    }

    interface IProfileContactsView {
        fun restartWsConnection()
        fun contactsChanged(profile: Profile)
        fun openAddPhoneScreen()
        fun openEditPhoneScreen()
        fun openAddEmailScreen()
        fun openEditEmailScreen()
        fun showPhoneConfirmationDialog()
        fun showDeleteContactDialog(type: ProfileContactType)
        fun openAuthScreen()
        fun connectGoogle()
        fun connectFacebook()
        fun connectApple()
        fun logoutGoogle()
        fun showSocialAuthError(error: String?)
        fun showUnAuthAllDevicesDialog()
        fun openPhoneConfirmationScreen(phone: String, countryCode: String)
    }
}
