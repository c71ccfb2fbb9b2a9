/*
 * Forwards each connection reset event, null included, unchanged to the topic presenter's
 * onConnectionResetEvent handler, keeping no state of its own.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent

internal class TopicPresenterConnectionReset(
        private val presenter: TopicPresenter
) : (ConnectionResetEvent?) -> Unit {

    override fun invoke(event: ConnectionResetEvent?) {
        presenter.onConnectionResetEvent(event)
    }

}
