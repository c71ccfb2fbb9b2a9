/*
 * Confirms a new contact email by submitting the entered code together with the token given at
 * construction. Progress is shown while the request runs.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.users.UpdateProfileEmailContactUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract.IEditContactEmailConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactEmailConfirmationContract.IEditContactEmailConfirmationView

class EditContactEmailConfirmationPresenter(
        private val updateProfileEmailContactUseCase: UpdateProfileEmailContactUseCase,
        private val token: String
) : BaseConfirmationPresenter<IEditContactEmailConfirmationView>(), IEditContactEmailConfirmationPresenter {

    override fun submitCode(code: String) {
        view?.showProgress(true)
        updateProfileEmailContactUseCase.init(token, code)
        // Success tells the view the update is done; failure only hides progress and shows no
        // error message.
        updateProfileEmailContactUseCase.executeBy(onNext = { view?.updated() }, onError = { view?.showProgress(false) })
    }

}
