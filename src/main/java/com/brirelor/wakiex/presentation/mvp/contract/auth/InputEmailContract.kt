/*
 * Email entry contract. The presenter tracks text changes and the continue click. The view is set
 * up with an AccountManager and the current email, shows progress and moves on to confirmation
 * with the email and a guid.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import android.accounts.AccountManager
import androidx.annotation.UiThread
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputEmailContract {

    interface IInputEmailPresenter : IMvpPresenter<IInputEmailView> {
        @UiThread fun emailChanged(email: String)
        @UiThread fun continueClicked()
    }

    interface IInputEmailView {
        @UiThread fun init(accountManager: AccountManager, email: String)
        @UiThread fun showProgress(show: Boolean)
        @UiThread fun goToEmailConfirmation(email: String, guid: String)
    }
}
