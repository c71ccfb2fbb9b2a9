/*
 * Takes a Throwable from reporting a background and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object ReportBackgroundErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
