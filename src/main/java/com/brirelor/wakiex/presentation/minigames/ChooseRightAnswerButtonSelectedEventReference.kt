/*
 * A callable bound to a receiver that forwards a MiniGameChooseAnswerButtonSelectedEvent to
 * ShortGameManagerImpl.onMiniGameChooseRightAnswerButtonSelectedEvent. The superclass is given
 * arity 1, the owner class, the method name and its JVM signature.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

class ChooseRightAnswerButtonSelectedEventReference(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ShortGameManagerImpl::class.java,
    "onMiniGameChooseRightAnswerButtonSelectedEvent",
    "onMiniGameChooseRightAnswerButtonSelectedEvent(Lcom/brirelor/wakiex/domain/model/talk/MiniGameChooseAnswerButtonSelectedEvent;)V",
    0
), (MiniGameChooseAnswerButtonSelectedEvent) -> Any? {

    /**
     * Casts the stored receiver first, so a receiver that is not a ShortGameManagerImpl throws
     * ClassCastException here.
     */
    override fun invoke(event: MiniGameChooseAnswerButtonSelectedEvent) {
        (receiver as ShortGameManagerImpl).onMiniGameChooseRightAnswerButtonSelectedEvent(event)
    }
}
