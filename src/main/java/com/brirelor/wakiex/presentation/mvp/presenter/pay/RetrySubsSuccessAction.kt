package com.brirelor.wakiex.presentation.mvp.presenter.pay

/**
 * Runs the optional follow-up when present; with null it does nothing.
 */
internal class RetrySubsSuccessAction(private val postSuccess: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        postSuccess?.invoke()
    }

}
