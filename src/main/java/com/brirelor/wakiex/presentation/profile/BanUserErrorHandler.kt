/*
 * Takes a Throwable from a ban attempt and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object BanUserErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
