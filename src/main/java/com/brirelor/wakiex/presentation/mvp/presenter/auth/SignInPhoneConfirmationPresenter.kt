/*
 * Confirms a phone sign-in by sending the entered code, the token and the stored deferred deep
 * link to the phone login use case. Requesting another code or a call for the number is left to
 * the inherited BasePhoneConfirmationPresenter, which receives those use cases, the phone and the
 * token.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract.ISignInPhoneConfirmationView
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class SignInPhoneConfirmationPresenter(
        private val loginViaPhoneUseCase: LoginViaPhoneUseCase,
        private val appPreferences: AppPreferences,
        requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
        phone: String,
        token: String
) : BasePhoneConfirmationPresenter<ISignInPhoneConfirmationView>(
        requestCodeByPhoneUseCase,
        requestCallByPhoneUseCase,
        phone,
        token
), ISignInPhoneConfirmationPresenter {

    /**
     * Sign-in answers true here, while the sign-up counterpart answers false.
     */
    override fun getCheckPhoneExistence() = true

    override fun submitCode(code: String) {
        view?.showProgress(true)

        // token is the value passed up to the base class, and init must precede executeBy so that
        // this run uses this code.
        loginViaPhoneUseCase.init(token, code, appPreferences.defferedDeepLink)
        // Success hands the login result to the view. Failure hides progress and passes the
        // throwable to the inherited showErrorToastIfNeeded.
        loginViaPhoneUseCase.executeBy(
                onNext = { view?.loggedIn(it) },
                onError = {
                    view?.showProgress(false)
                    showErrorToastIfNeeded(it)
                }
        )
    }

}
