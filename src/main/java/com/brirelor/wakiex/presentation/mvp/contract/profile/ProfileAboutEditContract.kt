/*
 * Pairs a view and a presenter for editing profile about text. init supplies the length limit, the
 * current text and the hint. The presenter receives text changes and the save request.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ProfileAboutEditContract {

    interface IProfileAboutEditView {
        fun init(maxLength: Int, about: String, hint: String)
        fun showProgress(show: Boolean)
        fun finish()
    }

    interface IProfileAboutEditPresenter : IMvpPresenter<IProfileAboutEditView> {
        fun inputTextChanged(text: String)
        fun saveAbout()
    }
}
