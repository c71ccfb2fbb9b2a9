/*
 * Wraps CarouselPresenter.onAuthorUpdated as a function value; each invoke delegates to that bound
 * method reference.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

private class AuthorUpdatedHandler(val receiver: CarouselPresenter) : (AuthorUpdatedEvent) -> Unit by receiver::onAuthorUpdated
