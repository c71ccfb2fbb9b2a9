/*
 * Forwards each GiftUpdatedEvent to onGiftUpdatedEvent on the presenter captured at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent

private class GiftUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (GiftUpdatedEvent) -> Unit by presenter::onGiftUpdatedEvent
