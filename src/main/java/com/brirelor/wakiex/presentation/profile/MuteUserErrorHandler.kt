/*
 * Takes a Throwable from a mute attempt and does nothing with it.
 */
package com.brirelor.wakiex.presentation.profile

/**
 * Без реализации
 */
internal object MuteUserErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {}
}
