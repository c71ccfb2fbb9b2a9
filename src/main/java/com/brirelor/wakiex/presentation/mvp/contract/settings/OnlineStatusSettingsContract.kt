/*
 * Declares the MVP pair for online-status and actions-visibility settings. The presenter receives
 * setting changes, taps on excluded users, and the result of two confirmation dialogs, and updates
 * the view's status, toggle, availability and excluded-user count.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.profile.OnlineStatusAndActionsSetting
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface OnlineStatusSettingsContract {
    interface IOnlineStatusSettingsView {
        fun initProfile(profile: Profile)
        fun changeOnlineStatus(onlineStatusSetting: OnlineStatusAndActionsSetting)
        fun changeShowActions(showAction: Boolean)
        fun changeActionsAvailability(actionsAvailable: Boolean)
        fun changeExcludedUserCount(exclitedUserCount: Int)
        fun openActionExceptedUsersScreen()
        /**
         * Each dialog shown here is answered by the matching presenter method taking the user's
         * boolean choice.
         */
        fun showOnlineStatusNobodyDialog()
        fun showShowActionsDisableDialog()
    }

    interface IOnlineStatusSettingsPresenter: IMvpPresenter<IOnlineStatusSettingsView>{
        fun onlineStatusChanged(settings: OnlineStatusAndActionsSetting)
        fun showActionsChanged(showActions: Boolean)
        fun excludedUsersClicked()
        /**
         * Choice is the boolean answer to the dialog from showOnlineStatusNobodyDialog.
         */
        fun onlineStatusNobodyDialogClosed(choice: Boolean)
        fun showActionsDisableDialogClosed(choice: Boolean)
    }
}
