/*
 * Takes a Throwable from a violate-name click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnViolateNameClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
