/*
 * Runs the email entry step: it keeps the address the user types, can prefill it from the local
 * profile's email contact, and on continue asks the code-request use case to send a code to that
 * address. On success the view gets both the address and the use case result for the confirmation
 * step. When a screenKey is given, each attach registers a subscreen with the navigation manager,
 * and onDestroy removes it using the same per-instance key. emailChanged must keep the address
 * current, because continueClicked reads only the stored value.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.accounts.AccountManager

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByEmailUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class InputEmailPresenter(
        private val requestCodeByEmailUseCase: RequestCodeByEmailUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val accountManager: AccountManager,
        private val navigationManager: INavigationManager,
        private val needCheckExistence: Boolean,
        private val editCurrent: Boolean,
        private val screenKey: String?
) : MvpPresenter<InputEmailContract.IInputEmailView>(), InputEmailContract.IInputEmailPresenter {

    private var email = ""

    private var firstStart = true

    /**
     * Random 12-character key made once per presenter, so register and remove both refer to the
     * same subscreen entry.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        // The flag is cleared before the profile lookup, so the lookup runs at most once per
        // presenter even though the view attaches again.
        if (firstStart) {
            firstStart = false

            if (editCurrent) {
                getLocalProfileUseCase.executeBy({
                    val user = it
                    // A missing profile or email contact leaves the address empty rather than
                    // null.
                    email = user?.findContact(ProfileContactType.EMAIL)?.value ?: ""
                })
            }
        }

        if (screenKey != null) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, "settings_email", true)
        }
        // The view is given whatever address is stored at this moment, which after re-attach
        // includes text typed earlier.
        view?.init(accountManager, email)
    }

    override fun onDestroy() {
        requestCodeByEmailUseCase.unsubscribe()
        if (screenKey != null) {
            navigationManager.removeSubscreen(screenKey, subscreenKey)
        }
    }

    override fun emailChanged(email: String) {
        this.email = email
    }

    override fun continueClicked() {
        view?.showProgress(true)

        // The use case is reconfigured with the current address on each click before it runs.
        requestCodeByEmailUseCase.init(email, needCheckExistence)
        requestCodeByEmailUseCase.executeBy({
            view?.showProgress(false)
            view?.goToEmailConfirmation(email, it)
        }, {
            view?.showProgress(false)
        })
    }
}
