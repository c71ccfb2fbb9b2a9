/*
 * Forwards each CardCreatedEvent to the presenter's onCardCreatedEvent, bound when the handler is
 * constructed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.CardCreatedEvent

private class CardCreatedEventHandler(presenter: BaseFeedPresenter<*>) : (CardCreatedEvent) -> Unit by presenter::onCardCreatedEvent
