/*
 * Declares the phone-confirmation sign-in pair on the shared phone-confirmation bases, adding only
 * the view's loggedIn callback with an AuthResponse.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.AuthResponse

interface SignInPhoneConfirmationContract {

    interface ISignInPhoneConfirmationView : IBasePhoneConfirmationView {
        fun loggedIn(response: AuthResponse)
    }

    interface ISignInPhoneConfirmationPresenter : IBasePhoneConfirmationPresenter<ISignInPhoneConfirmationView>
}
