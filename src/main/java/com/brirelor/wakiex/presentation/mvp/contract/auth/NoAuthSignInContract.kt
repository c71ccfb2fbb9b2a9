/*
 * Declares the sign-in pair on the shared no-auth base types, adding only a way back to
 * registration.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

interface NoAuthSignInContract {

    interface INoAuthSignInView : IBaseNoAuthView {

    }

    interface INoAuthSignInPresenter : IBaseNoAuthPresenter<INoAuthSignInView> {
        fun onBackToRegistrationClicked()
    }
}
