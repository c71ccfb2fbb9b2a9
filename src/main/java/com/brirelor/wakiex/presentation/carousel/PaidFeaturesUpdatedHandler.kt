/*
 * Wraps a CarouselImpl as a one-argument function that forwards each PaidFeatures value to that
 * carousel's onPaidFeaturesUpdated.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PaidFeaturesUpdatedHandler(carouselImpl: CarouselImpl) : FunctionReferenceImpl(
    1, carouselImpl, CarouselImpl::class.java, "onPaidFeaturesUpdated",
    "onPaidFeaturesUpdated(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0
), (PaidFeatures) -> Any? {

    /**
     * The stored receiver is cast back to CarouselImpl on every call.
     */
    override fun invoke(paidFeatures: PaidFeatures) = (receiver as CarouselImpl).onPaidFeaturesUpdated(paidFeatures)
}
