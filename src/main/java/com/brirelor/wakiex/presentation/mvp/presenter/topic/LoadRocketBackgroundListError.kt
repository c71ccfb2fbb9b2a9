/*
 * Singleton error handler of type (Throwable) -> Unit that discards the throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LoadRocketBackgroundListError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
