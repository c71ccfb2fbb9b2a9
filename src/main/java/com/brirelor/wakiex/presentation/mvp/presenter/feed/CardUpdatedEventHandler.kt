/*
 * Forwards each CardUpdatedEvent unchanged to the onCardUpdated method of the presenter it was
 * built with.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent

private class CardUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (CardUpdatedEvent) -> Unit by presenter::onCardUpdated
