/*
 * Supplies the app-rate screen's presenter to Dagger by combining two use cases taken from the
 * object graph with an AppRateData value that is fixed when the module is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.popups

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateReactionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract.IAppRatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.popups.AppRatePresenter
import dagger.Module
import dagger.Provides

/**
 * The constructor takes appRateData, so Dagger cannot create this module itself; the caller must
 * build it and pass it to the component.
 */
@Module
class AppRateModule(private val appRateData: AppRateData) {

    @Provides
    internal fun provideAppRatePresenter(
            updateZendeskDataUseCase: UpdateZendeskDataUseCase,
            sendAppRateReactionUseCase: SendAppRateReactionUseCase
    ): IAppRatePresenter {
        return AppRatePresenter(updateZendeskDataUseCase, sendAppRateReactionUseCase, appRateData)
    }
}
