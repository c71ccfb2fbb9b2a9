/*
 * Forwards each topic-removal IdEvent to the presenter's onTopicRemoved method unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.event.IdEvent

private class TopicRemovedEventHandler(presenter: BaseFeedPresenter<*>) : (IdEvent) -> Unit by presenter::onTopicRemoved
