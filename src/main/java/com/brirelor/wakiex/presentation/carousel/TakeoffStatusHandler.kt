/*
 * Forwards a TakeoffStatus to the bound CarouselImpl's onTakeoffStatusUpdated; null is passed
 * straight through, so the receiving method must handle it.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.TakeoffStatus

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TakeoffStatusHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onTakeoffStatusUpdated", "onTakeoffStatusUpdated(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0),
        (TakeoffStatus?) -> Any? {

    override fun invoke(status: TakeoffStatus?) {
        instance.onTakeoffStatusUpdated(status)
    }

}
