/*
 * Swallows any Throwable with no action, as one shared stateless instance.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object ViolateTopicError : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
