/*
 * Links a presenter that reports a screen key and handles a completed login with a view. The login
 * call receives the auth response and the source screen name. The view receives the required
 * profile fields, which may be null, and two display flags.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IInputUserInfoContract {

    interface IInputUserInfoPresenter : IMvpPresenter<IInputUserInfoView> {
        fun getScreenKey(): String
        fun onLoggedIn(user: AuthResponse, sourceScreen: String)
    }

    interface IInputUserInfoView {
        fun setProfileRequiredFields(fields: List<ProfileRequiredField>?)
        fun setShouldShowTutor(shouldShowTutor: Boolean)
        fun setShouldShowNewbieOnboardingPopup(shouldShowPayPopup: Boolean)
    }
}
