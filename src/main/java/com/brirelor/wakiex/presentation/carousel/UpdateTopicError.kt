/*
 * Discards any Throwable passed in, so a failure has no effect here.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object UpdateTopicError : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
