/*
 * Wraps ChatsPresenter.onAuthorUpdated as a plain function, passing each AuthorUpdatedEvent
 * straight to the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

private class AuthorUpdatedForwarder(val presenter: ChatsPresenter) : Function1<AuthorUpdatedEvent, Unit> {
    override fun invoke(it: AuthorUpdatedEvent) {
        presenter.onAuthorUpdated(it)
    }
}
