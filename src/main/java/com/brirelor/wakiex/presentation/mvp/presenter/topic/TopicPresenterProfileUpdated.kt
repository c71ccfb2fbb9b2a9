/*
 * Forwards each profile update's JSON payload unchanged to the presenter's onProfileUpdatedEvent
 * handler.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.JsonObject

internal class TopicPresenterProfileUpdated(
        private val presenter: TopicPresenter
) : (JsonObject) -> Unit {

    override fun invoke(data: JsonObject) {
        presenter.onProfileUpdatedEvent(data)
    }

}
