/*
 * Forwards each CounterUpdatedEvent to the presenter's onCarouselUserCounterUpdatedEvent; the
 * handler keeps no state of its own.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent

private class CarouselUserCounterUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (CounterUpdatedEvent) -> Unit by presenter::onCarouselUserCounterUpdatedEvent
