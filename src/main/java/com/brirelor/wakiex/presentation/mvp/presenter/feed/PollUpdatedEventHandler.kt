/*
 * Hands each raw Gson JsonObject poll payload to the presenter's onPollUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.google.gson.JsonObject

private class PollUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (JsonObject) -> Unit by presenter::onPollUpdatedEvent
