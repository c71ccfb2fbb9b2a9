/*
 * Ignores any Throwable it receives, as a single stateless instance.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object UnnominateTopicError : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }

}
