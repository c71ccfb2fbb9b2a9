/*
 * Ignores whatever Throwable it is called with, since invoke has an empty body.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object UnsureMessageClickError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
