/*
 * Forwards each received JsonObject to CarouselPresenter.onProfileUpdatedEvent by delegating to a
 * bound reference.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.google.gson.JsonObject

private class ProfileUpdatedHandler(val receiver: CarouselPresenter) : (JsonObject) -> Unit by receiver::onProfileUpdatedEvent
