/*
 * Routes a CardCreatedEvent to onPersonalCardCreatedEvent, not onCardCreatedEvent, on the bound
 * presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.CardCreatedEvent

private class PersonalCardCreatedEventHandler(presenter: BaseFeedPresenter<*>) : (CardCreatedEvent) -> Unit by presenter::onPersonalCardCreatedEvent
