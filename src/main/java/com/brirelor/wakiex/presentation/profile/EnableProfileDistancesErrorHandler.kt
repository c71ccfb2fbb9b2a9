/*
 * Takes a Throwable from enabling profile distances and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object EnableProfileDistancesErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
