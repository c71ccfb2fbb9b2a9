/*
 * Provides the phone sign-in confirmation presenter. It combines the phone login, code request and
 * call request use cases from the graph with the phone number and token captured when the module
 * is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.SignInPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class SignInPhoneConfirmationModule(
        private val phone: String,
        private val token: String
) {

    @Provides
    internal fun provideConfirmPhoneSignInPresenter(
            loginViaPhoneUseCase: LoginViaPhoneUseCase,
            appPreferences: AppPreferences,
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            requestCallByPhoneUseCase: RequestCallByPhoneUseCase
    ): SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter {
        // phone and token are both String, so swapping them here or in the module constructor
        // still compiles. The presenter receives them in the order phone, then token.
        return SignInPhoneConfirmationPresenter(
                loginViaPhoneUseCase,
                appPreferences,
                requestCodeByPhoneUseCase,
                requestCallByPhoneUseCase,
                phone,
                token
        )
    }

}
