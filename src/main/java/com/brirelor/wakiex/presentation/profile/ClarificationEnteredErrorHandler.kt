/*
 * Takes a Throwable from entering a clarification and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object ClarificationEnteredErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
