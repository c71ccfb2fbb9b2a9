/*
 * Forwards each UserTopicUpdatedEvent to the presenter's onUserTopicUpdated through a bound method
 * reference.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent

private class UserTopicUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (UserTopicUpdatedEvent) -> Unit by presenter::onUserTopicUpdated
