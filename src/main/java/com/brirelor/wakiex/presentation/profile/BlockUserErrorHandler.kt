/*
 * Takes a Throwable from a block attempt and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object BlockUserErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
