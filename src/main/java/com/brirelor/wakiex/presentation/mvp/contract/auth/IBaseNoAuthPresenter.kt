/*
 * Presenter for signed-out screens. It groups button clicks, results returning from social sign-in
 * as tokens or an error message, screen result codes, and resume plus agreement answers.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IBaseNoAuthPresenter<VIEW : IBaseNoAuthView> : IMvpPresenter<VIEW> {

    fun joinViaGoogleClicked()
    fun joinViaFbClicked()
    fun joinViaAppleClicked()
    fun signUpClicked()
    fun loginWPhoneClicked()
    fun loginWEmailClicked()

    fun googleTokenReceived(token: String)
    fun fbTokenReceived(token: String)
    /**
     * Unlike the other token callbacks, this one also takes a name, which may be null.
     */
    fun appleTokenReceived(token: String, name: String?)
    fun inputScreenResultReceived(resultCode: Int)
    fun socialAuthError(message: String?)

    fun onResume()
    fun agreementAccepted()
    fun agreementDeclined()

}
