/*
 * Phone entry contract. The presenter takes number and country changes plus continue and
 * registration clicks. The view shows progress and moves on to confirmation, with the phone and a
 * guid, or to registration.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.presentation.model.PhoneCountry
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputPhoneContract {

    interface IInputPhonePresenter : IMvpPresenter<IInputPhoneView> {
        @UiThread fun phoneChanged(phone: String)
        @UiThread fun phoneCodeChanged(country: PhoneCountry)
        @UiThread fun goToRegistrationClicked()
        @UiThread fun continueClicked()
    }

    interface IInputPhoneView {
        /**
         * Receives the full country list, both a default and a current country, and the starting
         * number.
         */
        @UiThread fun init(countries: List<PhoneCountry>, defaultCountry: PhoneCountry, currentCountry: PhoneCountry, phone: String)
        @UiThread fun showProgress(show: Boolean)
        @UiThread fun goToPhoneConfirmation(phone: String, guid: String)
        @UiThread fun goToRegistration()
    }
}
