/*
 * Takes a Throwable from an unsure-photo click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnUnsurePhotoClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
