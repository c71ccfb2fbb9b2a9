/*
 * Declares the phone-confirmation sign-up pair on the shared phone-confirmation bases, adding only
 * the view's signedUp callback with an AuthResponse.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.AuthResponse

interface SignUpPhoneConfirmationContract {

    interface ISignUpPhoneConfirmationView : IBasePhoneConfirmationView {
        fun signedUp(response: AuthResponse)
    }

    interface ISignUpPhoneConfirmationPresenter : IBasePhoneConfirmationPresenter<ISignUpPhoneConfirmationView>
}
