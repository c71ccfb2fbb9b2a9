/*
 * Adds a resend action to the confirmation presenter, along with an enum of code delivery types
 * linked in a cycle through next.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread

interface IBasePhoneConfirmationPresenter<VIEW : IBasePhoneConfirmationView> : IBaseConfirmationPresenter<VIEW> {
    @UiThread fun resendCodeClicked()

    /**
     * Following next from CALL_MAIN gives SMS_RESERVED, then CALL_RESERVED, then SMS_MAIN, then
     * CALL_MAIN again. This is a four-step loop in which each step switches between call and SMS.
     */
    enum class PhoneCodeRequestType {
        CALL_MAIN {
            override val next: PhoneCodeRequestType
                get() = SMS_RESERVED
        },
        CALL_RESERVED {
            override val next: PhoneCodeRequestType
                get() = SMS_MAIN
        },
        SMS_MAIN {
            override val next: PhoneCodeRequestType
                get() = CALL_MAIN
        },
        SMS_RESERVED {
            override val next: PhoneCodeRequestType
                get() = CALL_RESERVED
        };

        abstract val next: PhoneCodeRequestType
    }

}
