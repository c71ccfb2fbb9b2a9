/*
 * Runs an onboarding step that asks the user to turn on notifications. On start it asks the view
 * to report the current notification state, and the view answers through onNewNotificationsStatus.
 * A flag set when the user taps enable marks the next report as the answer to that request, and
 * only such an answer is sent through sendDevicePermissionsUseCase. Skipping sends a refusal
 * directly.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract.IInputRequiredNotificationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract.IInputRequiredNotificationView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

import timber.log.Timber

class InputRequiredNotificationPresenter(
        private val sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
        private val cancelAvailable: Boolean
) : MvpPresenter<IInputRequiredNotificationView>(), IInputRequiredNotificationPresenter {

    /**
     * Cleared after the first report that follows a request, so later onStart checks with no new
     * tap do not send the permissions again.
     */
    private var notificationPermissionRequested = false

    override fun onViewAttached() {
        view?.setPrevEnabled(cancelAvailable)
    }

    override fun onDestroy() {}

    override fun onStart() {
        view?.checkIfNotificationsEnabled()
    }

    override fun prevClicked() {
        view?.finish(false, false)
    }

    override fun onNewNotificationsStatus(enabled: Boolean) {
        // There is no return here, so an enabled report that answers a request both finishes the
        // view and still sends the permissions below.
        if (enabled) view?.finish(true, true)

        if (notificationPermissionRequested) {
            Timber.tag("ReqNotification").e(RuntimeException(), "sending request")

            notificationPermissionRequested = false

            // Example: the user taps enable and grants access, and the view reports true. The view
            // is finished with (true, true), then init(true, 0, ["onboarding_default", "system"])
            // is sent.
            sendDevicePermissionsUseCase.init(enabled, 0, listOf("onboarding_default", "system"))
            sendDevicePermissionsUseCase.executeSilently()
        }
    }

    override fun enableNotificationsClicked() {
        notificationPermissionRequested = true
        view?.enableNotifications()
    }

    override fun skipClicked() {
        view?.finish(true, false)

        // Sends false with only "onboarding_default", whatever the flag holds.
        sendDevicePermissionsUseCase.init(false, 0, listOf("onboarding_default"))
        sendDevicePermissionsUseCase.executeSilently()
    }

}
