/*
 * Declares the view and presenter for the no-auth sign-up screen, built on the shared no-auth base
 * types. The presenter pushes a State to the view through changeState and handles EULA, sign-in,
 * home, back and fast-login actions. Each fast-login action takes a SavedUserToken, including
 * removal and its dialog.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.SavedUserToken

interface NoAuthSignUpContract {

    /**
     * The screen is either a sign-up form, with a flag for whether back is enabled, or a
     * fast-login list of saved user tokens.
     */
    sealed class State {
        data class SignUp(val isBackEnabled: Boolean) : State()
        data class FastLogin(val savedUserTokens: List<SavedUserToken>) : State()
    }

    interface INoAuthSignUpView : IBaseNoAuthView {
        fun changeState(state: State)
        fun clearUserData()
        fun openEula(url: String)
        fun showRemoveFastLoginDialog(user: SavedUserToken)
        fun openNoAuthSignInScreen()
    }

    interface INoAuthSignUpPresenter : IBaseNoAuthPresenter<INoAuthSignUpView> {
        fun setShouldRequestRequiredFields(shouldRequestRequiredFields: Boolean)
        fun eulaClicked()
        fun onSignInClicked()
        fun onHomeClicked()
        fun fastLoginUserSelected(user: SavedUserToken)
        fun removeFastLoginUserSelected(user: SavedUserToken)
        fun removeFastLogin(user: SavedUserToken)
        fun closeFastLoginClicked()
        fun onBackPressed()
    }
}
