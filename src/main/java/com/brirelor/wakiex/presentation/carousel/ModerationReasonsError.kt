/*
 * Error callback that takes a Throwable and discards it silently.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object ModerationReasonsError : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) { }
}
