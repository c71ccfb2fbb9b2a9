/*
 * Wraps a CarouselImpl as a one-argument function that forwards each TakeoffStatus to that
 * carousel's onTakeoffStatusUpdated.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.TakeoffStatus
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LocalTakeoffStatusHandler(carouselImpl: CarouselImpl) : FunctionReferenceImpl(
    1, carouselImpl, CarouselImpl::class.java, "onTakeoffStatusUpdated",
    "onTakeoffStatusUpdated(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)V", 0
), (TakeoffStatus) -> Any? {

    /**
     * The stored receiver is cast back to CarouselImpl on every call.
     */
    override fun invoke(status: TakeoffStatus) = (receiver as CarouselImpl).onTakeoffStatusUpdated(status)
}
