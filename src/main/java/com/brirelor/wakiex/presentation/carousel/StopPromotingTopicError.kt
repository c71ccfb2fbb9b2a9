/*
 * Swallows any Throwable passed to it and does nothing, as one shared instance.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object StopPromotingTopicError : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
