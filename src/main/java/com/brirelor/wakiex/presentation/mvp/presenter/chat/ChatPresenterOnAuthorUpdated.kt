/*
 * Wraps a ChatPresenter as an (AuthorUpdatedEvent) -> Unit callback that forwards each event to
 * onAuthorUpdatedEvent unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

private class ChatPresenterOnAuthorUpdated(private val presenter: ChatPresenter) : (AuthorUpdatedEvent) -> Unit {

    override fun invoke(event: AuthorUpdatedEvent) {
        presenter.onAuthorUpdatedEvent(event)
    }
}
