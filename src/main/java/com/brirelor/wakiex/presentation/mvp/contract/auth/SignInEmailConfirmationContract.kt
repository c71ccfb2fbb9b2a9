/*
 * Declares the email-confirmation sign-in pair on the shared confirmation bases. Only the view
 * adds members: a successful AuthResponse and an error message.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.AuthResponse

interface SignInEmailConfirmationContract {

    interface ISignInEmailConfirmationView : IBaseConfirmationView {
        fun loggedIn(response: AuthResponse)
        fun showError(errorMessage: String)
    }

    interface ISignInEmailConfirmationPresenter : IBaseConfirmationPresenter<ISignInEmailConfirmationView> {

    }
}
