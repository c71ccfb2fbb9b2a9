/*
 * Invoking an instance forwards the event to the given presenter's onAirMuteMicRequestedEvent,
 * bound at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent

private class OnAirMuteMicRequestedEventRef(presenter: ClubPresenter) :
    (AirMuteMicRequestedEvent) -> Unit by (presenter::onAirMuteMicRequestedEvent)
