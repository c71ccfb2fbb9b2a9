/*
 * Confirms a new contact phone number. The base class handles the resend countdown and the SMS or
 * call requests, and this class submits the entered code. Submission uses the inherited token, so
 * if a resend returned a newer token, that one is sent with the code.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdateProfilePhoneContactUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.EditContactPhoneConfirmationContract.IEditContactPhoneConfirmationView

class EditContactPhoneConfirmationPresenter(
        private val updateProfilePhoneContactUseCase: UpdateProfilePhoneContactUseCase,
        requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        requestCallByPhoneUseCase: RequestCallByPhoneUseCase,
        phone: String,
        token: String
) : BasePhoneConfirmationPresenter<IEditContactPhoneConfirmationView>(
        requestCodeByPhoneUseCase = requestCodeByPhoneUseCase,
        requestCallByPhoneUseCase = requestCallByPhoneUseCase,
        phone = phone,
        token = token
), IEditContactPhoneConfirmationPresenter {

    /**
     * SMS requests in this flow ask for no phone-existence check.
     */
    override fun getCheckPhoneExistence() = false

    override fun submitCode(code: String) {
        view?.showProgress(true)
        updateProfilePhoneContactUseCase.init(token, code)
        // On failure, progress is hidden and any API error message is shown; success tells the
        // view the update is done.
        updateProfilePhoneContactUseCase.executeBy(
                onNext = { view?.updated() },
                onError = {
                    view?.showProgress(false)
                    showErrorToastIfNeeded(it)
                }
        )
    }

}
