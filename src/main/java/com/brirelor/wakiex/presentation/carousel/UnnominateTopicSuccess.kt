/*
 * Accepts the null Void result and does nothing, as a single stateless instance.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object UnnominateTopicSuccess : Lambda<Unit>(1), (Void?) -> Unit {

    override fun invoke(result: Void?) {
    }

}
