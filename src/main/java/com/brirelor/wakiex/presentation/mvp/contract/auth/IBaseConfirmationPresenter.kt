/*
 * Base presenter for code confirmation screens, told of each change to the entered code on the UI
 * thread.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IBaseConfirmationPresenter<VIEW : IBaseConfirmationView> : IMvpPresenter<VIEW> {
    @UiThread fun codeChanged(code: String)
}
