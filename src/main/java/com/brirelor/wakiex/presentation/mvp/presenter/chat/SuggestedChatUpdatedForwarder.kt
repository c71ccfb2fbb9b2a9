/*
 * Wraps ChatsPresenter.onSuggestedChatUpdatedEvent as a function, passing each raw Gson JsonObject
 * on unparsed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.google.gson.JsonObject

private class SuggestedChatUpdatedForwarder(val presenter: ChatsPresenter) : Function1<JsonObject, Unit> {
    override fun invoke(it: JsonObject) {
        presenter.onSuggestedChatUpdatedEvent(it)
    }
}
