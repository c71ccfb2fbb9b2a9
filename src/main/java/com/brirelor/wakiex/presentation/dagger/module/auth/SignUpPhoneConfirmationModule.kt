/*
 * Dagger module that builds the presenter for confirming a phone number during sign-up. It
 * combines injected preferences and three auth use cases with the sign-up data and token that are
 * fixed when the module is created.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.auth.SignUpPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class SignUpPhoneConfirmationModule(private val signUpUserData: SignUpUserData,
                                    private val token: String) {

    /**
     * This method is unscoped, so Dagger runs it on every request for the presenter and each call
     * yields a new instance.
     */
    @Provides
    internal fun provideSignUpPhoneConfirmationPresenter(appPreferences: AppPreferences,
            confirmPhoneThenSignUpUseCase: ConfirmPhoneThenSignUpUseCase,
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            requestCallByPhoneUseCase: RequestCallByPhoneUseCase): ISignUpPhoneConfirmationPresenter {

        // The phone is read with !!, so it must already be set in signUpUserData when the
        // presenter is injected, or this throws NullPointerException.
        return SignUpPhoneConfirmationPresenter(appPreferences, confirmPhoneThenSignUpUseCase,
                requestCodeByPhoneUseCase, requestCallByPhoneUseCase, signUpUserData.phone!!, token, signUpUserData)
    }
}
