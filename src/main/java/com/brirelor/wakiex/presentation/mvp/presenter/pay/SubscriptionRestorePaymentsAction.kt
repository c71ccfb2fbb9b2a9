/*
 * Wraps the presenter's restorePayments call as a no-argument function that can be passed around.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import kotlin.Unit

internal class SubscriptionRestorePaymentsAction(
        private val presenter: SubscriptionPayPopupPresenter
) : (() -> Unit) {

    override fun invoke() {
        presenter.restorePayments()
    }
}
