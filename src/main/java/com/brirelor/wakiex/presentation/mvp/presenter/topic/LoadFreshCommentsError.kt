/*
 * Stateless error callback singleton; invoke reads nothing from the throwable.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal object LoadFreshCommentsError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
