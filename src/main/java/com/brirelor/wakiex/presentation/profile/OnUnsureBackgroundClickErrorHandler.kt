/*
 * Takes a Throwable from an unsure-background click; does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnUnsureBackgroundClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
