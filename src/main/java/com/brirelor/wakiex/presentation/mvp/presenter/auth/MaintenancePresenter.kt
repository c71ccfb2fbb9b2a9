/*
 * Shows maintenance details from a backend status each time the view attaches and makes sure an
 * anonymous support user exists. Retry asks the application to reconnect, and support opens the
 * support screen. Each newly received status is stored and shown at once.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract.IMaintenancePresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract.IMaintenanceView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class MaintenancePresenter(private var backendStatus: BackendStatus)
    : MvpPresenter<IMaintenanceView>(),
        IMaintenancePresenter{

    override fun onViewAttached() {
        view?.showData(backendStatus)
        SupportHelper.createAnonymousUserIfNeeded()
    }

    override fun onRetryClick() {
        App.get().retryConnect()
    }

    override fun onDestroy() {}

    override fun onSupportClick() {
        view?.openSupportScreen()
    }

    override fun onNewStatusReceived(status: BackendStatus) {
        // Storing the new status means a later attach shows the latest one rather than the status
        // passed to the constructor.
        this.backendStatus = status
        view?.showData(status)
    }
}
