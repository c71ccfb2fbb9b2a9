/*
 * Callback that hands each raw message-update JsonObject to the presenter's onMessageUpdatedEvent
 * without parsing it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.google.gson.JsonObject

private class ChatPresenterOnMessageUpdated(private val presenter: ChatPresenter) : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        presenter.onMessageUpdatedEvent(json)
    }
}
