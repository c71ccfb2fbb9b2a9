/*
 * Forwards each LikeUpdatedEvent to onLikeUpdatedEvent on the presenter captured at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent

private class LikeUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (LikeUpdatedEvent) -> Unit by presenter::onLikeUpdatedEvent
