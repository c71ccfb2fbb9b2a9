/*
 * Invoking an instance forwards the reset event to the presenter's onConnectionResetEvent, bound
 * at construction.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent

private class OnConnectionResetEventRef(presenter: ClubPresenter) :
    (ConnectionResetEvent) -> Unit by (presenter::onConnectionResetEvent)
