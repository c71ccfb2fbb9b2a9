/*
 * Wraps a BackendStatus given at construction and hands it to a new maintenance presenter; this
 * provider takes nothing from the Dagger graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.MaintenancePresenter

import dagger.Module
import dagger.Provides

@Module
class MaintenanceModule(private val status: BackendStatus) {

    @Provides
    internal fun provideMaintenancePresenter(): MaintenanceContract.IMaintenancePresenter {
        return MaintenancePresenter(status)
    }
}
