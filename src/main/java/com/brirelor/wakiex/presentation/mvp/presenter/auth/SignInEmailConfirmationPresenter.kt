/*
 * Confirms an email sign-in: the entered code, the token given at construction and the stored
 * deferred deep link go to the login use case, and the view receives either a logged-in result or
 * an error message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract.ISignInEmailConfirmationView
import com.brirelor.wakiex.presentation.preferences.AppPreferences

class SignInEmailConfirmationPresenter(
        private val loginViaEmailUseCase: LoginViaEmailUseCase,
        private val appPreferences: AppPreferences,
        private val token: String
) : BaseConfirmationPresenter<ISignInEmailConfirmationView>(), ISignInEmailConfirmationPresenter {

    override fun submitCode(code: String) {
        view?.showProgress(true)

        // init must run before executeBy. The deferred deep link is read at each submit, so a link
        // stored after construction is still sent.
        loginViaEmailUseCase.init(token, code, appPreferences.defferedDeepLink)
        // On failure, progress is hidden first. Only an ApiErrorException that carries an apiError
        // message shows text; any other error ends silently.
        loginViaEmailUseCase.executeBy(
                onNext = { view?.loggedIn(it) },
                onError = {
                    view?.showProgress(false)

                    val message = ((it as? ApiErrorException)?.apiError)?.message ?: return@executeBy
                    view?.showError(message)
                }
        )
    }

}
