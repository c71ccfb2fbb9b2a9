/*
 * Specializes the shared confirmation presenter and view for a contact email, adding only an
 * updated callback on the view.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

interface EditContactEmailConfirmationContract {

    interface IEditContactEmailConfirmationPresenter : IBaseConfirmationPresenter<IEditContactEmailConfirmationView>

    interface IEditContactEmailConfirmationView : IBaseConfirmationView {
        fun updated()
    }
}
