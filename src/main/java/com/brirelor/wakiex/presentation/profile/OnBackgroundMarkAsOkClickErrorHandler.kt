/*
 * Takes a Throwable from marking a background as ok; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnBackgroundMarkAsOkClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
