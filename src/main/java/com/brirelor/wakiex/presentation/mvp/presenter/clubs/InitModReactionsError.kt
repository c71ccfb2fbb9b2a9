/*
 * A callback object that swallows the Throwable given to it and returns nothing.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object InitModReactionsError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
