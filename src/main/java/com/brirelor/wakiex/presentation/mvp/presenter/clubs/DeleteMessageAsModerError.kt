/*
 * A singleton (Throwable) -> Unit whose body is empty, so the error is discarded.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object DeleteMessageAsModerError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
