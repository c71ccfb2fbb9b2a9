/*
 * Takes a Throwable from marking a photo as ok; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnPhotoMarkAsOkClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
