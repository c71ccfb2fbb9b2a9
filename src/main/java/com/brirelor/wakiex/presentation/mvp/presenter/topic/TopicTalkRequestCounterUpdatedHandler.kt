/*
 * Forwards TopicTalkRequestCounterData to onTopicTalkRequestCounterUpdatedEvent on the bound
 * TopicPresenter, and presents that method as a one-argument function value.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is stored untyped as Any?, so its type is checked only when invoke casts it.
 */
private class TopicTalkRequestCounterUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onTopicTalkRequestCounterUpdatedEvent", "onTopicTalkRequestCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/talk/TopicTalkRequestCounterData;)V", 0), Function1<TopicTalkRequestCounterData, Any?> {

    override fun invoke(it: TopicTalkRequestCounterData) {
        (receiver as TopicPresenter).onTopicTalkRequestCounterUpdatedEvent(it)
    }
}
