/*
 * Singleton function object of type (Throwable) -> Unit; invoke has an empty body, so each error
 * passed is ignored.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object UnlikeMessageErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
