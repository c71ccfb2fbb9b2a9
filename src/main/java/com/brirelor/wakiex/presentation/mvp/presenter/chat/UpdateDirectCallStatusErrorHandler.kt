/*
 * Singleton (Throwable) -> Unit whose invoke returns Unit without reading its argument.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

internal object UpdateDirectCallStatusErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
