/*
 * Dagger module that builds the presenter for the required notification step. It combines the use
 * case that sends device permissions with a flag, fixed at construction, for whether cancelling is
 * available.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredNotificationPresenter
import dagger.Module
import dagger.Provides

@Module
class InputRequiredNotificationModule(private val cancelAvailable: Boolean) {

    @Provides
    internal fun provideInputRequiredNotificationPresenter(
            sendDevicePermissionsUseCase: SendDevicePermissionsUseCase
    ): InputRequiredNotificationContract.IInputRequiredNotificationPresenter {
        // The flag is passed unchanged, after the use case.
        return InputRequiredNotificationPresenter(sendDevicePermissionsUseCase, cancelAvailable)
    }

}
