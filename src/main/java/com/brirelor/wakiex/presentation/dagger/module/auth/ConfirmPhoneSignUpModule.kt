/*
 * Binds IConfirmPhoneSignUpPresenter to a ConfirmPhoneSignUpPresenter built from three use cases
 * plus AppPreferences. Dagger resolves every argument from the rest of the graph, and this module
 * holds no state.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.presenter.auth.ConfirmPhoneSignUpPresenter
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignUpPresenter
import dagger.Module
import dagger.Provides

@Module
class ConfirmPhoneSignUpModule {

    /**
     * Arguments go to the presenter by position in the same order they are declared here. Each has
     * a distinct type, so an ordering slip against the presenter's constructor is a compile error
     * rather than a silent swap. With no scope annotation, Dagger calls this on every request, so
     * each injection site gets a fresh presenter.
     */
    @Provides
    internal fun provideConfirmPhoneSignUpPresenter(requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
                                                    requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
                                                    confirmPhoneThenSignUpUseCase: ConfirmPhoneThenSignUpUseCase,
                                                    appPreferences: AppPreferences)
            : IConfirmPhoneSignUpPresenter = ConfirmPhoneSignUpPresenter(requestCodeByPhoneUseCase,
                                                                         requestCallByPhoneUseCase,
                                                                         confirmPhoneThenSignUpUseCase,
                                                                         appPreferences)
}
