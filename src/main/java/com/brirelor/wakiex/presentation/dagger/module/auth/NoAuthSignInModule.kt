/*
 * Supplies the sign-in presenter for the no-auth flow. The module is stateless: Dagger resolves
 * eight dependencies, among them the Facebook, Google and Apple login use cases and the agreement
 * get and update pair, and this method passes them straight to the presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.NoAuthSignInPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class NoAuthSignInModule {

    /**
     * Every parameter needs a binding in the hosting component, or Dagger rejects the graph at
     * compile time. Without a scope annotation, each injection request creates a fresh presenter.
     */
    @Provides
    internal fun provideNoAuthSignIpPresenter(
            appPreferences: AppPreferences,
            loginViaFacebookUseCase: LoginViaFacebookUseCase,
            loginViaGoogleUseCase: LoginViaGoogleUseCase,
            loginViaAppleUseCase: LoginViaAppleUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getAuthAgreementUseCase: GetAuthAgreementUseCase,
            updateAuthAgreementUseCase: UpdateAuthAgreementUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase
    ): NoAuthSignInContract.INoAuthSignInPresenter {
        // The order mirrors the presenter constructor. The three login use cases are distinct
        // types, so swapping two of them fails to compile.
        return NoAuthSignInPresenter(
                appPreferences,
                loginViaFacebookUseCase,
                loginViaGoogleUseCase,
                loginViaAppleUseCase,
                getLocalProfileUseCase,
                getAuthAgreementUseCase,
                updateAuthAgreementUseCase,
                sendAnalyticsUseCase
        )
    }

}
