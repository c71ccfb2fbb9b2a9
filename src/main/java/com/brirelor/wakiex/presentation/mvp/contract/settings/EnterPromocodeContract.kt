/*
 * Declares the MVP view and presenter pair for entering a promocode: the presenter receives text
 * edits, submit and close clicks, and answers through the view's input, loader, error, success and
 * finish calls.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface EnterPromocodeContract {

    interface IEnterPromocodeView {
        fun setPromocode(promocode: String)
        fun showInput()
        fun showLoader(show: Boolean)
        /**
         * Takes a nullable message, unlike showSuccess.
         */
        fun showError(error: String?)
        fun showSuccess(error: String)
        fun finish()
    }

    interface IEnterPromocodePresenter : IMvpPresenter<IEnterPromocodeView> {
        fun promocodeTextChanged(promocodeText: String)
        fun submitClicked()
        fun closeClicked()
    }

}
