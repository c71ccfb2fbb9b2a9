/*
 * Takes a Throwable from a violate-background click; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnViolateBackgroundClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
