/*
 * Wraps a ClubChatPresenter as a function value, so each AuthorUpdatedEvent passed in goes
 * straight to its onAuthorUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

private class AuthorUpdatedListener(
        private val receiver: ClubChatPresenter
) : (AuthorUpdatedEvent) -> Unit {

    override fun invoke(event: AuthorUpdatedEvent) {
        receiver.onAuthorUpdatedEvent(event)
    }

}
