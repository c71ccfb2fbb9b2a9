/*
 * Passes the raw JsonObject it receives, unparsed, on to ClubChatPresenter.onUserClubUpdatedEvent
 * for handling.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.JsonObject

private class UserClubUpdatedListener(
        private val receiver: ClubChatPresenter
) : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        receiver.onUserClubUpdatedEvent(json)
    }

}
