/*
 * Specializes the phone confirmation presenter and view for a contact phone, adding only an
 * updated callback on the view.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

interface EditContactPhoneConfirmationContract {

    interface IEditContactPhoneConfirmationPresenter : IBasePhoneConfirmationPresenter<IEditContactPhoneConfirmationView>

    interface IEditContactPhoneConfirmationView : IBasePhoneConfirmationView {
        fun updated()
    }
}
