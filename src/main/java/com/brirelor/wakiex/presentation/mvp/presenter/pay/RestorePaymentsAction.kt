package com.brirelor.wakiex.presentation.mvp.presenter.pay

/**
 * Callback that starts payment restoration on the presenter.
 */
internal class RestorePaymentsAction(private val presenter: HtmlSubscriptionPayPopupPresenter) : () -> Unit {

    override fun invoke() {
        presenter.restorePayments()
    }

}
