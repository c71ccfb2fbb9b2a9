/*
 * Base view for code confirmation, which shows the contact, toggles progress and can paste a code.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread

interface IBaseConfirmationView {
    @UiThread fun init(contact: String)
    @UiThread fun showProgress(show: Boolean)
    @UiThread fun pasteCode(code: String)
}
