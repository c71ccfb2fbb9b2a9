/*
 * Takes a Throwable from an unsure-name click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnUnsureNameClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
