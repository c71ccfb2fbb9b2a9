/*
 * Callback that hands each raw chat-update JsonObject to the presenter's onChatUpdatedEvent
 * without parsing it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.google.gson.JsonObject

private class ChatPresenterOnChatUpdated(private val presenter: ChatPresenter) : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        presenter.onChatUpdatedEvent(json)
    }
}
