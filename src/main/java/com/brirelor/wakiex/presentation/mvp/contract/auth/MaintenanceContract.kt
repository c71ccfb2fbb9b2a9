/*
 * Declares the maintenance screen's pair. The presenter receives a BackendStatus and can forward
 * it to showData, and retry and support taps go to the presenter, which can call
 * openSupportScreen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object MaintenanceContract {
    interface IMaintenancePresenter : IMvpPresenter<IMaintenanceView> {
        fun onNewStatusReceived(status: BackendStatus)
        fun onRetryClick()
        fun onSupportClick()
    }

    interface IMaintenanceView {
        fun showData(status: BackendStatus)
        fun openSupportScreen()
    }
}
