/*
 * Confirms the phone and creates the account in one use case call. The collected SignUpUserData,
 * the token, the entered code and the stored deferred deep link go in. The view then receives a
 * signed-up result, or on failure progress is hidden and the throwable goes to the inherited error
 * handler. Requests for a code or a call come from BasePhoneConfirmationPresenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationView
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class SignUpPhoneConfirmationPresenter(
        private val appPreferences: AppPreferences,
        private val confirmPhoneThenSignUpUseCase: ConfirmPhoneThenSignUpUseCase,
        requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
        phone: String,
        token: String,
        private val signUpUserData: SignUpUserData
) : BasePhoneConfirmationPresenter<ISignUpPhoneConfirmationView>(
        requestCodeByPhoneUseCase,
        requestCallByPhoneUseCase,
        phone,
        token
), ISignUpPhoneConfirmationPresenter {

    /**
     * False here, unlike the sign-in presenter, which answers true.
     */
    override fun getCheckPhoneExistence() = false

    override fun submitCode(code: String) {
        view?.showProgress(true)

        // init must come before executeBy. signUpUserData is fixed at construction, while the
        // deferred deep link is read at each submit.
        confirmPhoneThenSignUpUseCase.init(signUpUserData, token, code, appPreferences.defferedDeepLink)
        confirmPhoneThenSignUpUseCase.executeBy(
                onNext = { view?.signedUp(it) },
                onError = {
                    view?.showProgress(false)
                    showErrorToastIfNeeded(it)
                }
        )
    }

}
