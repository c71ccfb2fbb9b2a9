/*
 * Shared (Throwable) -> Unit object whose invoke discards the given throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object ClarificationEnteredError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
