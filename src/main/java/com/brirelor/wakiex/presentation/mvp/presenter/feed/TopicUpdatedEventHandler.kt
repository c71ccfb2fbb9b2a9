/*
 * Forwards each TopicUpdatedEvent to onTopicUpdated; the expected function type picks the event
 * overload.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent

private class TopicUpdatedEventHandler(presenter: BaseFeedPresenter<*>) : (TopicUpdatedEvent) -> Unit by presenter::onTopicUpdated
