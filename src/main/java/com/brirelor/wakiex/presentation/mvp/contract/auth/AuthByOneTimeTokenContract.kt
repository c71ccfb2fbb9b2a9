/*
 * Pairs a presenter that only answers the two buttons of a switch-user prompt with a view. The
 * view shows that prompt, reports an invalid token, clears user data and moves between screens.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface AuthByOneTimeTokenContract {

    interface IAuthByOneTimeTokenPresenter : IMvpPresenter<IAuthByOneTimeTokenView> {
        fun loginAsNewUserOkClicked()
        fun loginAsNewUserCancelClicked()
    }

    interface IAuthByOneTimeTokenView {
        fun openLinkHandler(token: String)
        fun showOnTimeTokenInvalidError()
        fun showSwitchUserDialog(requestedLogin: String, currentLogin: String)
        fun clearUserData()
        /**
         * Callers that leave out welcomeBack pass false, because the default is declared on this
         * interface.
         */
        fun openNoAuthScreen(welcomeBack: Boolean = false)
        fun openMainScreen()
        fun openCurrentScreen()
        fun restartWsConnection()
        fun finish()
    }
}
