/*
 * Links a presenter that takes just one screen result code with a view that opens the input,
 * no-auth or main screens and closes itself.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface AuthByWeb2WaveContract {

    interface IAuthByWeb2WavePresenter : IMvpPresenter<IAuthByWeb2WaveView> {
        fun inputScreenResultReceived(resultCode: Int)
    }

    interface IAuthByWeb2WaveView {
        /**
         * The only method in this view that returns a value to its caller.
         */
        fun checkNotificationPermissions(): Boolean
        fun openInputRequiredFieldsScreen(requiredFields: List<ProfileRequiredField>?, needGender: Boolean, needLanguages: Boolean, needPhoto: Boolean)
        fun openNoAuthScreen()
        fun openMainScreen()
        fun finish()
    }
}
