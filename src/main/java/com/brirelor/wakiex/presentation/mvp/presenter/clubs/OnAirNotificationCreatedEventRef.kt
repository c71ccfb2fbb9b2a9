/*
 * Invoking an instance passes the notification to the presenter's onAirNotificationCreatedEvent,
 * bound at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.air.AirNotification

private class OnAirNotificationCreatedEventRef(presenter: ClubPresenter) :
    (AirNotification) -> Unit by (presenter::onAirNotificationCreatedEvent)
