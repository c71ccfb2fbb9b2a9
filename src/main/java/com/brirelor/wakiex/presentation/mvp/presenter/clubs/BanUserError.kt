/*
 * A no-op callback: the Throwable it receives is dropped unhandled.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private object BanUserError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
