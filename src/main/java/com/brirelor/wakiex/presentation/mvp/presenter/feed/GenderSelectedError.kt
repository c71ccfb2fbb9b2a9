/*
 * Error callback for gender selection that ignores the given throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

internal object GenderSelectedError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
