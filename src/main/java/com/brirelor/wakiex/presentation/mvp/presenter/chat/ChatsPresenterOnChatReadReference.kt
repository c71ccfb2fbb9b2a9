/*
 * Wraps a ChatsPresenter as a one-argument function object that hands each chat id to its
 * onChatRead.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsPresenter::onChatRead
internal class ChatsPresenterOnChatReadReference(presenter: ChatsPresenter) : FunctionReferenceImpl(1, presenter,
        ChatsPresenter::class.java, "onChatRead", "onChatRead(Ljava/lang/String;)V", 0), (String) -> Any? {
    /**
     * Takes the presenter given to the constructor back from the receiver and forwards the id
     * unchanged.
     */
    override fun invoke(chatId: String) {
        (this.receiver as ChatsPresenter).onChatRead(chatId)
    }
}
