/*
 * Takes a Throwable from marking a name as ok; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnNameMarkAsOkClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
