/*
 * Takes a Throwable from an unmute click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnUnmuteClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
