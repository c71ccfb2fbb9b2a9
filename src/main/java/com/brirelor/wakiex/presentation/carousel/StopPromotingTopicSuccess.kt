/*
 * Accepts the null Void result and does nothing, as one shared instance.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object StopPromotingTopicSuccess : Lambda<Unit>(1), (Void?) -> Unit {

    override fun invoke(result: Void?) {
    }

}
