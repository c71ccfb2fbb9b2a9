/*
 * Binds IConfirmEmailPresenter to a ConfirmEmailPresenter built around a LoginViaEmailUseCase that
 * Dagger resolves from the rest of the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase
import com.brirelor.wakiex.presentation.presenter.auth.ConfirmEmailPresenter
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmEmailPresenter
import dagger.Module
import dagger.Provides

@Module
class ConfirmEmailModule {

    /**
     * This method has no scope annotation, so Dagger calls it on every request and each injection
     * site gets its own presenter.
     */
    @Provides
    internal fun provideConfirmEmailPresenter(loginViaEmailUseCase: LoginViaEmailUseCase)
            : IConfirmEmailPresenter = ConfirmEmailPresenter(loginViaEmailUseCase)
}
