/*
 * Takes a Throwable from an unsure-bio click and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object OnUnsureBioClickErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
