/*
 * Builds the email sign-in confirmation presenter from the login use case and preferences in the
 * graph, plus a token string held by the module instance.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.SignInEmailConfirmationPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class SignInEmailConfirmationModule(private val token: String) {

    @Provides
    internal fun provideConfirmEmailPresenter(
            loginViaEmailUseCase: LoginViaEmailUseCase,
            appPreferences: AppPreferences
    ): SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter {
        return SignInEmailConfirmationPresenter(loginViaEmailUseCase, appPreferences, token)
    }
}
