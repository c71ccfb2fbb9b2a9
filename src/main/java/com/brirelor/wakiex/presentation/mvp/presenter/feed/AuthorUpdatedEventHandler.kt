/*
 * Adapts an AuthorUpdatedEvent callback by forwarding each event to the given presenter's
 * onAuthorUpdated.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

private class AuthorUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (AuthorUpdatedEvent) -> Unit by presenter::onAuthorUpdated
