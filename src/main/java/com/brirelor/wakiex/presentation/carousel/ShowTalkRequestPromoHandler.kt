/*
 * Forwards to the bound CarouselImpl's onShowTalkRequestPromoEvent; with a Void? argument the only
 * value passed is null, so the call is a bare signal.
 */
package com.brirelor.wakiex.presentation.carousel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowTalkRequestPromoHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onShowTalkRequestPromoEvent", "onShowTalkRequestPromoEvent(Ljava/lang/Void;)V", 0),
        (Void?) -> Any? {

    override fun invoke(event: Void?) {
        instance.onShowTalkRequestPromoEvent(event)
    }

}
