/*
 * Internal (Throwable) -> Unit object whose invoke returns Unit, ignoring the error.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object OnFaveClickError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
