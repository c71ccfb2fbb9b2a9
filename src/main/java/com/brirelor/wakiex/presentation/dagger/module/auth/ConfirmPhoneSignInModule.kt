/*
 * Binds IConfirmPhoneSignInPresenter to a ConfirmPhoneSignInPresenter built from three use cases.
 * Dagger supplies each of them from elsewhere in the graph, and this module holds no state of its
 * own.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.presenter.auth.ConfirmPhoneSignInPresenter
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignInPresenter
import dagger.Module
import dagger.Provides

@Module
class ConfirmPhoneSignInModule {

    /**
     * The use cases are passed by position in their declared order. All three have distinct types,
     * so a mismatch with the presenter's constructor fails to compile rather than swapping
     * arguments silently. With no scope annotation, every request builds a new presenter.
     */
    @Provides
    internal fun provideConfirmPhoneSignInPresenter(requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
                                                    requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
                                                    loginViaPhoneUseCase: LoginViaPhoneUseCase)
            : IConfirmPhoneSignInPresenter = ConfirmPhoneSignInPresenter(requestCodeByPhoneUseCase,
                                                                         requestCallByPhoneUseCase,
                                                                         loginViaPhoneUseCase)
}
