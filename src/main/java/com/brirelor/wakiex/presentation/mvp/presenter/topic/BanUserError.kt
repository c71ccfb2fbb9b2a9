/*
 * Singleton (Throwable) -> Unit callback that ignores the error it receives.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object BanUserError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
