/*
 * Forwards each Topic model to the presenter's onTopicUpdated overload that takes a Topic.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.topic.Topic

private class TopicModelUpdatedHandler(presenter: BaseFeedPresenter<*>) : (Topic) -> Unit by presenter::onTopicUpdated
