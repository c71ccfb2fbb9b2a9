/*
 * Pairs a view and a presenter for profile settings: privacy, public fields, birthday, distances
 * and account deletion. Deleting or restoring an account is split in two. The presenter's ...Click
 * call sits beside a view dialog, and a separate deleteAccount or restoreAccount call performs the
 * action. The view then has its own dialogs for a deleted or restored account.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ProfileSettingsContract {

    interface IProfileSettingsView {
        fun changeProfilePrivacy(private: Boolean)

        fun setCurrentCountry(country: Country)
        /**
         * Takes the current country's name as a String, so the caller resolves it from the Country
         * before navigating.
         */
        fun openPrivateProfileSettingScreen(currentCountryName: String)
        fun changePublicFields(publicFields: List<ProfileField>)
        /**
         * The age is passed alongside the date, so it is computed by the caller and not by the
         * view.
         */
        fun setBirthday(date: WDate, age: Int)
        fun changeEnableDistances(isEnabled: Boolean)
        fun openActivityScreen()
        fun setAccountWillBeDeleted(willBeDeleted: Boolean)
        fun showAccountDeletedDialog()
        fun showAccountRestoredDialog()
        fun showDeleteAccountDialog()
        fun showRestoreAccountDialog()
    }

    interface IProfileSettingsPresenter : IMvpPresenter<IProfileSettingsView> {
        fun onResume()
        fun onPrivateProfileClick()
        fun publicFieldsChanged(newPublicFields: List<ProfileField>)
        fun enableDistancesChanged(isEnabled: Boolean)
        fun onDeleteAccountClick()
        fun onRestoreAccountClick()
        fun deleteAccount()
        fun restoreAccount()
        fun gotoActivity()
    }

}
