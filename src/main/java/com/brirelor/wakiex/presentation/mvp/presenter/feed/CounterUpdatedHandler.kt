/*
 * Wraps CarouselPresenter.onCarouselUserCounterUpdatedEvent as a function value, forwarding each
 * CounterUpdatedEvent to that method.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent

private class CounterUpdatedHandler(val receiver: CarouselPresenter) : (CounterUpdatedEvent) -> Unit by receiver::onCarouselUserCounterUpdatedEvent
