/*
 * Runs a promo-code entry screen. It keeps the typed code, a submitting flag and the last error or
 * success message, so onViewAttached can redraw a re-attached view from those fields. Typing
 * stores the text and clears the error. Submitting passes the current code to the use case and
 * stores the outcome as a success message, which swaps the input for the success panel, or as an
 * error message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import com.brirelor.wakiex.domain.interactor.pay.SubmitPromocodeUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract.IEnterPromocodePresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.EnterPromocodeContract.IEnterPromocodeView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class EnterPromocodePresenter(
        private val submitPromocodeUseCase: SubmitPromocodeUseCase,
        private var promocode: String
) : MvpPresenter<IEnterPromocodeView>(), IEnterPromocodePresenter {
    /**
     * Lets only one submission run at a time; both callbacks reset it.
     */
    private var submittingInProgress = false
    private var errorMessage: String? = null
    private var successMessage: String? = null

    /**
     * Replays stored state in a fixed order: loader, error, then either the input or the success
     * panel, and last the code text. Returns Unit when no view is attached.
     */
    override fun onViewAttached() = view?.let { view ->
        view.showLoader(submittingInProgress)
        view.showError(errorMessage)
        // A non-null successMessage means a submission succeeded, so the input is not shown again
        // on re-attach.
        if (successMessage == null) {
            view.showInput()
        } else {
            view.showSuccess(successMessage!!)
        }
        view.setPromocode(promocode)
    } ?: Unit

    override fun promocodeTextChanged(promocode: String) {
        this.promocode = promocode
        errorMessage = null
        view?.showError(errorMessage)
    }

    override fun submitClicked() {
        // Repeated taps while a request is in flight are ignored.
        if (submittingInProgress) return

        submittingInProgress = true
        view?.showLoader(true)
        view?.showError(errorMessage)

        // init must run before executeBy so the use case gets the latest typed code.
        submitPromocodeUseCase.init(promocode)
        // Both callbacks clear the flag and hide the loader. A result whose isSuccessful is false
        // is stored as errorMessage, the same as a thrown error, whose text falls back to toString
        // when its message is null.
        submitPromocodeUseCase.executeBy(
                onNext = { result ->
                    // Success
                    submittingInProgress = false
                    view?.showLoader(false)
                    if (result.isSuccessful) {
                        // Stored so that a later onViewAttached shows the success panel instead of
                        // the input.
                        successMessage = result.message
                        view?.showSuccess(result.message)
                    } else {
                        errorMessage = result.message
                        view?.showError(result.message)
                    }
                },
                onError = { error ->
                    // Error
                    submittingInProgress = false
                    view?.showLoader(false)
                    errorMessage = error.message ?: error.toString()
                    view?.showError(errorMessage)
                })
    }

    override fun closeClicked() {
        view?.finish()
    }

    override fun onDestroy() {

    }
}
