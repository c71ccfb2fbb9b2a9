/*
 * Passes a chat loaded by id, together with its icebreakers, to chatLoadSuccess.
 * LoadChatWUserSuccessHandler uses this same presenter path.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers

internal class LoadChatByIdSuccessHandler(
    private val presenter: ChatPresenter
) : Function1<ChatWithIcebreakers, Unit> {

    override fun invoke(chat: ChatWithIcebreakers) {
        presenter.chatLoadSuccess(chat)
    }
}
