/*
 * Declares the view and presenter pair for a notification step. The view checks or enables
 * notifications and the presenter receives the status through onNewNotificationsStatus. finish
 * reports both whether notifications are enabled and whether the step was skipped.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputRequiredNotificationContract {

    interface IInputRequiredNotificationView {
        fun setPrevEnabled(enabled: Boolean)
        fun checkIfNotificationsEnabled()
        fun enableNotifications()
        fun finish(notificationsEnabled: Boolean, isSkipped: Boolean)
    }

    interface IInputRequiredNotificationPresenter : IMvpPresenter<IInputRequiredNotificationView> {
        fun onStart()
        fun onNewNotificationsStatus(isEnabled: Boolean)
        fun enableNotificationsClicked()
        fun prevClicked()
        fun skipClicked()
    }
}
