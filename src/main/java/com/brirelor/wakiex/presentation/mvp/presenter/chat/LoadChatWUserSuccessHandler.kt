/*
 * Passes a chat loaded with a user, together with its icebreakers, to chatLoadSuccess. Both load
 * routes therefore meet in one presenter method.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers

internal class LoadChatWUserSuccessHandler(
    private val presenter: ChatPresenter
) : Function1<ChatWithIcebreakers, Unit> {

    override fun invoke(chat: ChatWithIcebreakers) {
        presenter.chatLoadSuccess(chat)
    }
}
