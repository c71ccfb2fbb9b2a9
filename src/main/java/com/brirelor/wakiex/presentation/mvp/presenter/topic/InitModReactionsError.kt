/*
 * Internal singleton implementing (Throwable) -> Unit; the throwable is not inspected.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object InitModReactionsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
