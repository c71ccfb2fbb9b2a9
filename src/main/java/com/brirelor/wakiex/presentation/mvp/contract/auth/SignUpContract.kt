/*
 * Declares the view and presenter for sign-up on the shared profile-input presenter, adding phone
 * entry. init fills the name, gender, birth date, country list and phone. The presenter takes
 * country and phone changes and a switch to login, and the view either moves on to phone
 * confirmation or reports sign-up, progress or an error.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.model.PhoneCountry

interface SignUpContract {

    interface ISignUpView {
        /**
         * The selected and the default PhoneCountry are passed as separate values, so the
         * selection need not match the default.
         */
        fun init(
                name: String,
                gender: Gender?,
                birthDate: WDate?,
                countries: List<PhoneCountry>,
                selectedCountry: PhoneCountry,
                defaultCountry: PhoneCountry,
                phone: String
        )
        fun showError(errorMessage: String)
        fun goToLogin()
        /**
         * The collected SignUpUserData travels with the phone, so the confirmation step receives
         * both together.
         */
        fun confirmPhone(userData: SignUpUserData, phone: String)
        fun showProgress(progress: Boolean)
        fun signedUp(response: AuthResponse)
    }

    interface ISignUpPresenter: IBaseInputProfileInfoPresenter<ISignUpView> {
        fun countryChanged(country: PhoneCountry)
        fun phoneChanged(phone: String)
        fun goToLoginClicked()
    }
}
