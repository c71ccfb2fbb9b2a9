/*
 * Passes a raw Gson JsonObject, unparsed, to the presenter's onClubUpdatedEvent each time it is
 * invoked.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.JsonObject

private class ClubUpdatedListener(
        private val receiver: ClubChatPresenter
) : (JsonObject) -> Unit {

    override fun invoke(json: JsonObject) {
        receiver.onClubUpdatedEvent(json)
    }

}
