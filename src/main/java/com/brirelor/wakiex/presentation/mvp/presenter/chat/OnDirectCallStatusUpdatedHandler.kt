/*
 * Adapts ChatPresenter to direct-call status updates by passing each DirectCallStatusUpdatedEvent
 * unchanged to onDirectCallStatusUpdated.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent

internal class OnDirectCallStatusUpdatedHandler(
    private val presenter: ChatPresenter
) : Function1<DirectCallStatusUpdatedEvent, Unit> {

    override fun invoke(event: DirectCallStatusUpdatedEvent) {
        presenter.onDirectCallStatusUpdated(event)
    }
}
