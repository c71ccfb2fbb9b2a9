/*
 * Error callback for answer clicks that ignores the given throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object OnAnswerClickError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
