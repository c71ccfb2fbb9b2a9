/*
 * Takes a Throwable from marking a bio as ok; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnBioMarkAsOkClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
