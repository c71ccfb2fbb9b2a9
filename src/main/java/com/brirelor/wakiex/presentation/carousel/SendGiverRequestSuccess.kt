/*
 * Success callback that takes a nullable Void and does nothing.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.Lambda

internal object SendGiverRequestSuccess : Lambda<Unit>(1), (Void?) -> Unit {
    override fun invoke(it: Void?) { }
}
