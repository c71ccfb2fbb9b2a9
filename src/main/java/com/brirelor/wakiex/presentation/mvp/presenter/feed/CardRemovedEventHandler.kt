/*
 * Passes each card-removal IdEvent straight to the presenter's onCardRemoved method without
 * changing it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.IdEvent

private class CardRemovedEventHandler(presenter: BaseFeedPresenter<*>) : (IdEvent) -> Unit by presenter::onCardRemoved
