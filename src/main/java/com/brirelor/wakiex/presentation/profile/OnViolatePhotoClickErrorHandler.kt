/*
 * Takes a Throwable from a violate-photo click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnViolatePhotoClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
