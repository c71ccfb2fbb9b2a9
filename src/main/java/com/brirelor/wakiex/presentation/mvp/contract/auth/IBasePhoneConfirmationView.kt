/*
 * Extends the confirmation view with a UI update that takes a timeout in milliseconds and the
 * current delivery type, plus an error message.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationPresenter.PhoneCodeRequestType

interface IBasePhoneConfirmationView : IBaseConfirmationView {
    @UiThread fun updateUi(timeoutMs: Long, type: PhoneCodeRequestType)
    @UiThread fun showError(error: String)
}
