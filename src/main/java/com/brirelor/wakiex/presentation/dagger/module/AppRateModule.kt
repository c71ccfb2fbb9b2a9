/*
 * Binds IAppRatePresenter to an AppRatePresenter built around a SendAppRateStepReactionUseCase
 * that Dagger resolves from the rest of the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase
import com.brirelor.wakiex.presentation.presenter.AppRatePresenter
import com.brirelor.wakiex.presentation.presenter.IAppRatePresenter
import dagger.Module
import dagger.Provides

@Module
class AppRateModule {

    /**
     * This method has no scope annotation, so Dagger calls it on every request and each injection
     * site gets its own presenter.
     */
    @Provides
    internal fun provideAppRatePresenter(sendAppRateStepReactionUseCase: SendAppRateStepReactionUseCase)
            : IAppRatePresenter = AppRatePresenter(sendAppRateStepReactionUseCase)
}
