package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent

/**
 * Each invoke goes to onAirMuteMicRequestedEvent; the bound reference keeps the presenter
 * reachable.
 */
private class OnAirMuteMicRequestedEventRef(presenter: ClubPresenter) :
    kotlin.jvm.functions.Function1<AirMuteMicRequestedEvent, Unit> by (presenter::onAirMuteMicRequestedEvent)
