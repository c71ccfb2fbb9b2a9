/*
 * Singleton (Throwable) -> Unit; the empty block body of invoke returns Unit.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object MuteAuthorError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
