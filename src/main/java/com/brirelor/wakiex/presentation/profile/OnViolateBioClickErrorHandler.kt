/*
 * Takes a Throwable from a violate-bio click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnViolateBioClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
